/*
 * Forwards MediaPlayer buffering-progress callbacks to the owning BaseMediaPlayer's listener and
 * logs each one; nothing is forwarded while that listener is null, and the player state is left
 * unchanged.
 */
package com.zenvidor.hongyan.android.modules.media;

import android.media.MediaPlayer;

import com.zenvidor.hongyan.android.log.AppLogger;

class BufferingListener
        implements MediaPlayer.OnBufferingUpdateListener {
    final BaseMediaPlayer owner;

    BufferingListener(BaseMediaPlayer paramBaseMediaPlayer) {
        this.owner = paramBaseMediaPlayer;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer paramMediaPlayer, int paramInt) {
        AppLogger.verbose("BaseMediaPlayer", "onBufferingUpdate");
        if (this.owner.listener != null) {
            this.owner.listener.onBufferingUpdate(paramMediaPlayer, paramInt);
        }
    }
}
