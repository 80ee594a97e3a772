/*
 * Handles a player error for the current URL by restoring the cover and play button and returning
 * true. Errors from any other data source return false with nothing changed.
 */
package com.zenvidor.hongyan.android.function.recommend.video.view;

import com.zenvidor.hongyan.android.media.MediaPlayerWrapper;

class VideoErrorListener implements MediaPlayerWrapper.OnErrorListener {
    final VideoView videoView;

    VideoErrorListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayerWrapper mp, int what, int extra) {
        if (videoView.videoUrl != null && videoView.videoUrl.equals(mp.getDataSource())) {
            videoView.resetViewState();
            return true;
        }
        return false;
    }
}
