/*
 * Watches MediaPlayer info events for buffering start and end, adjusts the owner's state around
 * them, and passes every info event on to the owner's listener, whatever its code.
 */
package com.zenvidor.hongyan.android.modules.media;

import android.media.MediaPlayer;

import com.zenvidor.hongyan.android.log.AppLogger;

class InfoListener
        implements MediaPlayer.OnInfoListener {
    final BaseMediaPlayer owner;

    InfoListener(BaseMediaPlayer paramBaseMediaPlayer) {
        this.owner = paramBaseMediaPlayer;
    }

    @Override
    public boolean onInfo(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
        // 701 / 702: buffering start / end
        if (paramInt1 == 701) {
            AppLogger.info("BaseMediaPlayer", "buffering start");
            // Only state changes here; targetState keeps whatever was requested before buffering
            // began.
            this.owner.state = BaseMediaPlayer.PlayerState.SEEK_TO;
        } else if (paramInt1 == 702) {
            AppLogger.info("BaseMediaPlayer", "buffering end");
            // At buffering end the state is recomputed by the owner's syncState rather than set to
            // a fixed value here.
            this.owner.syncState();
        }
        if (this.owner.listener != null) {
            return this.owner.listener.onInfo(paramMediaPlayer, paramInt1, paramInt2);
        }
        // Returning false tells MediaPlayer the event was not handled.
        return false;
    }
}
