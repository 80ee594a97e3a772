/*
 * Toggles the media controller when the whole player area is tapped, but only while video is
 * playing. When paused or unprepared the tap does nothing. setControllerHidden also posts the
 * matching event.
 */
package com.zenvidor.hongyan.android.function.recommend.video.view;

import android.view.View;

class VideoViewClickListener implements View.OnClickListener {
    final VideoView videoView;

    VideoViewClickListener(final VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(final View v) {
        if (videoView.videoView != null && videoView.mediaController != null && videoView
                .videoView.isPlaying()) {
            if (videoView.mediaController.isShowing()) {
                videoView.setControllerHidden(true);
            } else {
                videoView.setControllerHidden(false);
            }
        }
    }
}
