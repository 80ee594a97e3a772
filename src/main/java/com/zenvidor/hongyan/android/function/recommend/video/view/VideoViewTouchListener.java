/*
 * Consumes every touch on the media controller and asks the parent chain not to intercept, so
 * scrolling containers do not take gestures meant for the controller.
 */
package com.zenvidor.hongyan.android.function.recommend.video.view;

import android.view.MotionEvent;
import android.view.View;

class VideoViewTouchListener implements View.OnTouchListener {
    final VideoView videoView;

    VideoViewTouchListener(final VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        videoView.getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
