/*
 * Handles the end of playback for a BaseMediaPlayer: logs it, marks the player finished, then
 * passes the event on to the owner's listener if one is set.
 */
package com.zenvidor.hongyan.android.modules.media;

import android.media.MediaPlayer;

import com.zenvidor.hongyan.android.log.AppLogger;

class CompletionListener
        implements MediaPlayer.OnCompletionListener {
    final BaseMediaPlayer owner;

    CompletionListener(BaseMediaPlayer paramBaseMediaPlayer) {
        this.owner = paramBaseMediaPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer paramMediaPlayer) {
        AppLogger.info("BaseMediaPlayer", "onCompletion");
        // Current and target state are both set here, so they match after playback ends, unlike
        // ErrorListener, which changes only state.
        this.owner.state = BaseMediaPlayer.PlayerState.COMPLETE;
        this.owner.targetState = BaseMediaPlayer.PlayerState.COMPLETE;
        if (this.owner.listener != null) {
            this.owner.listener.onCompletion(paramMediaPlayer);
        }
    }
}
