/*
 * Records a playback error on the owning BaseMediaPlayer by setting its state to ERROR, then lets
 * the owner's listener decide whether the error counts as handled.
 */
package com.zenvidor.hongyan.android.modules.media;

import android.media.MediaPlayer;

import com.zenvidor.hongyan.android.log.AppLogger;

class ErrorListener
        implements MediaPlayer.OnErrorListener {
    final BaseMediaPlayer owner;

    ErrorListener(BaseMediaPlayer paramBaseMediaPlayer) {
        this.owner = paramBaseMediaPlayer;
    }

    @Override
    public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
        AppLogger.verbose("BaseMediaPlayer", "onError");
        this.owner.state = BaseMediaPlayer.PlayerState.ERROR;
        if (this.owner.listener != null) {
            return this.owner.listener.onError(paramMediaPlayer, paramInt1, paramInt2);
        }
        // With no listener, false reports the error to MediaPlayer as unhandled, and the platform
        // then goes on to its completion callback.
        return false;
    }
}
