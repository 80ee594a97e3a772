/*
 * On playback completion, marks the video screen ready to play again and shows its idle cover and
 * play button, but only when the finished source equals the current videoUrl.
 */
package com.zenvidor.hongyan.android.function.detail;

import com.zenvidor.hongyan.android.media.MediaPlayerWrapper;

class VideoCompletionListener implements MediaPlayerWrapper.OnCompletionListener {
    final VideoGirlMediaPlayActivity activity;

    VideoCompletionListener(VideoGirlMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayerWrapper mp) {
        if (activity.videoUrl != null && activity.videoUrl.equals(mp.getDataSource())) {
            activity.readyToPlay = true;
            activity.showIdleState();
        }
    }
}
