/*
 * Runnable posted by MicWearHeaderView.showWearDialog. It casts the avatar overlay's background to
 * AnimationDrawable, stores it in the view's voiceAnimDrawable field and starts it. Because it is
 * posted, the start waits until the view's message queue runs it.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.graphics.drawable.AnimationDrawable;

class MicWearAnimationStarter
        implements Runnable {
    final MicWearHeaderView micHeaderView;

    MicWearAnimationStarter(MicWearHeaderView micHeaderView) {
        this.micHeaderView = micHeaderView;
    }

    @Override
    public void run() {
        this.micHeaderView.voiceAnimDrawable = ((AnimationDrawable) this.micHeaderView.avatarVoiceAnim.getBackground());
        this.micHeaderView.voiceAnimDrawable.start();
    }
}
