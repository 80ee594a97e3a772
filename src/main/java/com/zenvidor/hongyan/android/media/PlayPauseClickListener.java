/*
 * Handles the play/pause button: toggles playback, then reads the new state to set the default
 * auto-hide timeout while playing, or zero, meaning no auto-hide, while paused.
 */
package com.zenvidor.hongyan.android.media;

import android.view.View;

/**
 * <p>播放暂停按键处理
 */
class PlayPauseClickListener implements View.OnClickListener {
    final MediaControllerFrame controller;

    PlayPauseClickListener(MediaControllerFrame controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.togglePlayPause();
        controller.setTimeout(controller.mediaPlayer.isPlaying() ? MediaControllerFrame.DEFAULT_TIMEOUT
                : 0);
    }
}
