/*
 * Marks the owning BaseMediaPlayer as PREPAREED once MediaPlayer finishes preparing, logs the
 * event, and then notifies the owner's listener if one is set.
 */
package com.zenvidor.hongyan.android.modules.media;

import android.media.MediaPlayer;

import com.zenvidor.hongyan.android.log.AppLogger;

class PreparedListener
        implements MediaPlayer.OnPreparedListener {
    final BaseMediaPlayer owner;

    PreparedListener(BaseMediaPlayer paramBaseMediaPlayer) {
        this.owner = paramBaseMediaPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer paramMediaPlayer) {
        AppLogger.verbose("BaseMediaPlayer", "onPrepared");
        // State is set before the listener runs, so a listener reacting to onPrepared already sees
        // the prepared state.
        this.owner.state = BaseMediaPlayer.PlayerState.PREPAREED;
        if (this.owner.listener != null) {
            this.owner.listener.onPrepared(paramMediaPlayer);
        }
    }
}
