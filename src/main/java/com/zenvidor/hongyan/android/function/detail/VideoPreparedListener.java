/*
 * Records the prepared state and video size on the video screen when the prepared source is the
 * current videoUrl, and only logs prepares of any other source.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.util.Log;
import android.view.View;

import com.zenvidor.hongyan.android.media.MediaPlayerWrapper;

class VideoPreparedListener implements MediaPlayerWrapper.OnPreparedListener {
    final VideoGirlMediaPlayActivity activity;

    VideoPreparedListener(VideoGirlMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayerWrapper mp) {
        if (activity.videoUrl == null || !activity.videoUrl.equals(mp.getDataSource())) {
            Log.e("cdc", "VideoView2 onPreparedChanged mVideoPlayUrl=  " + activity.videoUrl + "  dataSource=  " + mp.getDataSource());
        } else {
            activity.prepared = true;
            activity.videoWidth = mp.getVideoWidth();
            activity.videoHeight = mp.getVideoHeight();
            // readyToPlay is false from the start and after each playVideo, and true only after a
            // completion, so a prepare that follows a play request hides the cover and spinner.
            if (!activity.readyToPlay) {
                activity.coverImage.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.GONE);
            }
        }
    }
}
