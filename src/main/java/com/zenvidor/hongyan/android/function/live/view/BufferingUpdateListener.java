/*
 * LiveContentView.initViews registers this as the player's buffering listener. The callback body
 * is empty, so reported buffering percentages change nothing.
 */
package com.zenvidor.hongyan.android.function.live.view;

import com.ksyun.media.player.IMediaPlayer;

class BufferingUpdateListener implements IMediaPlayer.OnBufferingUpdateListener {

    private final LiveContentView liveContentView;

    BufferingUpdateListener(LiveContentView liveContentView) {
        this.liveContentView = liveContentView;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
    }
}
