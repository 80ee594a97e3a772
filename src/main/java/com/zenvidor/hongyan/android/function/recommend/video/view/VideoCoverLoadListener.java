/*
 * Uses the loaded cover image's pixel size as a provisional video size. It acts only while the
 * player has not yet reported a real size, and only for the cover URL that is still current, so
 * late loads for earlier items are ignored.
 */
package com.zenvidor.hongyan.android.function.recommend.video.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class VideoCoverLoadListener extends SimpleImageLoadingListener {
    final VideoView videoView;

    VideoCoverLoadListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (!videoView.sizeKnown && imageUri.equals(videoView.imageUrl)) {
            videoView.videoWidth = loadedImage.getWidth();
            videoView.videoHeight = loadedImage.getHeight();
            videoView.resizeToVideo(videoView.videoWidth, videoView.videoHeight);
        }
    }
}
