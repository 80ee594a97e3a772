/*
 * Once the player is prepared for the URL VideoView still holds, records the real video size and
 * marks it as known so that cover loads stop resizing the view, then resizes the view.
 */
package com.zenvidor.hongyan.android.function.recommend.video.view;

import android.util.Log;
import android.view.View;

import com.zenvidor.hongyan.android.media.MediaPlayerWrapper;

class VideoPreparedListener implements MediaPlayerWrapper.OnPreparedListener {
    final VideoView videoView;

    VideoPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayerWrapper mp) {
        if (videoView.videoUrl != null && videoView.videoUrl.equals(mp.getDataSource())) {
            videoView.sizeKnown = true;
            videoView.videoWidth = mp.getVideoWidth();
            videoView.videoHeight = mp.getVideoHeight();
            // Portrait videos hide the fullscreen button: 720x1280 gives GONE, while 1280x720 or a
            // square 720x720 keeps it visible.
            videoView.fullscreenButton.setVisibility(
                    videoView.videoWidth < videoView.videoHeight ? View.GONE : View.VISIBLE);
            videoView.resizeToVideo(videoView.videoWidth, videoView.videoHeight);
            // If pause or stop came in before preparation finished, the cover stays up.
            if (!videoView.paused) {
                videoView.coverImage.setVisibility(View.GONE);
                videoView.loadingBar.setVisibility(View.GONE);
            }
        } else {
            Log.e("cdc", "VideoView2 onPreparedChanged mVideoPlayUrl=  " + videoView.videoUrl
                    + "  dataSource=  " + mp.getDataSource());
        }
    }
}
