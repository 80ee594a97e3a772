/*
 * On a player error, shows a short toast and returns the video screen to its idle cover and play
 * button; returning true reports the error as handled.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.widget.Toast;

import com.zenvidor.hongyan.android.media.MediaPlayerWrapper;

class VideoErrorListener implements MediaPlayerWrapper.OnErrorListener {
    final VideoGirlMediaPlayActivity activity;

    VideoErrorListener(VideoGirlMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayerWrapper mp, int what, int extra) {
        Toast.makeText(activity, "视频请求出错，无法播放", Toast.LENGTH_SHORT).show();
        activity.showIdleState();
        return true;
    }
}
