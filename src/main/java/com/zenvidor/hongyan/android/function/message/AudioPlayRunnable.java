/*
 * Wraps one audio-play event as a Runnable, so it can be posted and later handed to the fragment's
 * handleAudioPlayEvent on whichever thread runs it.
 */
package com.zenvidor.hongyan.android.function.message;

import io.rong.imkit.model.Event;

class AudioPlayRunnable implements Runnable {
    final Event.PlayAudioEvent event;
    final ConversationFragment fragment;

    AudioPlayRunnable(ConversationFragment conversationFragment, Event.PlayAudioEvent playAudioEvent) {
        this.fragment = conversationFragment;
        this.event = playAudioEvent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.handleAudioPlayEvent(this.event);
    }
}
