/*
 * Handles the KSY player's prepared event for the stream that LiveContentView passed to
 * prepareAsync: it sets the scaling mode, starts playback and sets playState to 1.
 * LiveContentView's reload and getLiveMatchRequest read that state to decide whether to pause
 * first.
 */
package com.zenvidor.hongyan.android.function.live.view;

import com.zenvidor.hongyan.android.log.AppLogger;
import com.ksyun.media.player.IMediaPlayer;

class PreparedListener implements IMediaPlayer.OnPreparedListener {
    private final LiveContentView liveContentView;

    PreparedListener(LiveContentView liveContentView) {
        this.liveContentView = liveContentView;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        liveContentView.videoView.setVideoScalingMode(2);
        AppLogger.debug("dza", "===============run start before=========" + liveContentView.beautyId + "=======");
        liveContentView.videoView.start();
        AppLogger.debug("dza", "===============run start after=========" + liveContentView.beautyId + "=======");
        liveContentView.playState = 1;
    }
}
