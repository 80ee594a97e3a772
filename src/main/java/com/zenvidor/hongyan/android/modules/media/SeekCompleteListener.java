/*
 * When a seek finishes, logs it, lets the owning BaseMediaPlayer recompute its state through
 * syncState, and then forwards the event to the owner's listener.
 */
package com.zenvidor.hongyan.android.modules.media;

import android.media.MediaPlayer;

import com.zenvidor.hongyan.android.log.AppLogger;

class SeekCompleteListener
        implements MediaPlayer.OnSeekCompleteListener {
    final BaseMediaPlayer owner;

    SeekCompleteListener(BaseMediaPlayer paramBaseMediaPlayer) {
        this.owner = paramBaseMediaPlayer;
    }

    @Override
    public void onSeekComplete(MediaPlayer paramMediaPlayer) {
        AppLogger.info("BaseMediaPlayer", "onSeekComplete");
        // Syncing first means the listener sees the owner's updated state.
        this.owner.syncState();
        if (this.owner.listener != null) {
            this.owner.listener.onSeekComplete(paramMediaPlayer);
        }
    }
}
