/*
 * Posted by adjustVideoSize to request a new layout of the cover image and the video surface after
 * the surface gets new layout params.
 */
package com.zenvidor.hongyan.android.function.message.view;

class LayoutRefresher implements Runnable {

    final ImVideoView videoView;

    LayoutRefresher(ImVideoView view) {

        videoView = view;
    }

    @Override
    public void run() {
        videoView.thumbView.requestLayout();
        videoView.surfaceView.requestLayout();
    }
}
