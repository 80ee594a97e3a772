/*
 * Relays MediaPlayer video-size changes, with the width and height the player reports, to the
 * owning BaseMediaPlayer's listener after logging; the player state is untouched, and nothing
 * happens when no listener is set.
 */
package com.zenvidor.hongyan.android.modules.media;

import android.media.MediaPlayer;

import com.zenvidor.hongyan.android.log.AppLogger;

class VideoSizeListener
        implements MediaPlayer.OnVideoSizeChangedListener {
    final BaseMediaPlayer owner;

    VideoSizeListener(BaseMediaPlayer paramBaseMediaPlayer) {
        this.owner = paramBaseMediaPlayer;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2) {
        AppLogger.verbose("BaseMediaPlayer", "onVideoSizeChanged");
        if (this.owner.listener != null) {
            this.owner.listener.onVideoSizeChanged(paramMediaPlayer, paramInt1, paramInt2);
        }
    }
}
