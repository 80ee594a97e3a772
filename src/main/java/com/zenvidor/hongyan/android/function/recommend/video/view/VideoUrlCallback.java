/*
 * Receives the play URL requested for one video id and drops it if the view has since moved to
 * another id. A result is stored in the view and in its bean. Unless the view was paused in the
 * meantime, the URL is then played, or a toast is shown when it is empty.
 */
package com.zenvidor.hongyan.android.function.recommend.video.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class VideoUrlCallback implements BaseRequest.ResponseListener<String> {
    final VideoView videoView;
    final int videoId;

    VideoUrlCallback(VideoView videoView, int videoId) {
        this.videoView = videoView;
        this.videoId = videoId;
    }

    @Override
    public void onSuccess(String result) {
        if (videoId == videoView.videoId) {
            videoView.videoUrl = result;
            if (videoView.videoBean!=null) {
                videoView.videoBean.setVideoUrl(result);
            }
            if (!videoView.paused) {
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(videoView.getContext(), R.string.video_url_null, Toast.LENGTH_SHORT).show();
                    videoView.resetViewState();
                } else {
                    videoView.play();
                }
            }
        }
    }

    @Override
    public void onError2(RequestError error) {
        // Resets the overlay on any failure, without the id check that onSuccess makes.
        videoView.resetViewState();
    }
}
