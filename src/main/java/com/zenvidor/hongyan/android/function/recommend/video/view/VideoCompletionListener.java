/*
 * Reacts to playback reaching the end, but only when the finished source is the URL VideoView
 * currently holds. It then marks the view paused and restores the cover and play button.
 */
package com.zenvidor.hongyan.android.function.recommend.video.view;

import com.zenvidor.hongyan.android.media.MediaPlayerWrapper;

class VideoCompletionListener implements MediaPlayerWrapper.OnCompletionListener {
    final VideoView videoView;

    VideoCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayerWrapper mp) {
        if (videoView.videoUrl != null && videoView.videoUrl.equals(mp.getDataSource())) {
            videoView.paused = true;
            videoView.resetViewState();
        }
    }
}
