/*
 * Supplies the controller's app-bound resource ids through the MediaControllerResources methods:
 * one layout, six view ids expected inside that layout, and the play and pause icon drawables.
 */
package com.zenvidor.hongyan.android.media;

import com.zenvidor.hongyan.android.R;

/**
 * MediaController的layout id和R.id跟app内R里的id绑定，
 * 是非通用的，所以必须把他们都抽出来
 */
public class MediaControllerResIds implements MediaControllerResources {
    @Override
    public int getFileNameViewId() {
        return R.id.mediacontroller_file_name;
    }

    @Override
    public int getSeekBarId() {
        return R.id.mediacontroller_seekbar;
    }

    @Override
    public int getPlayIconResId() {
        // The play icon is the drawable named start, and its pause counterpart below is the one
        // named stop.
        return R.drawable.video_status_start;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.video_media_controller;
    }

    @Override
    public int getPlayPauseButtonId() {
        return R.id.mediacontroller_playpause_button;
    }

    @Override
    public int getEndTimeId() {
        return R.id.mediacontroller_end_time;
    }

    @Override
    public int getPauseIconResId() {
        return R.drawable.video_status_stop;
    }

    @Override
    public int getCurrentTimeId() {
        return R.id.mediacontroller_current_time;
    }

    @Override
    public int getFullscreenButtonId() {
        return R.id.mediacontroller_fullscreen;
    }
}
