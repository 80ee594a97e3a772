/*
 * Uses the loaded cover bitmap's size as the video size, so the surface can be sized before the
 * player reports its real dimensions.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CoverImageListener extends SimpleImageLoadingListener {

    final ImVideoView videoView;

    CoverImageListener(ImVideoView view) {

        videoView = view;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // A load for any URI other than the current coverUrl is ignored and cannot resize the
        // view.
        if (imageUri.equals(videoView.coverUrl)) {
            videoView.videoWidth = loadedImage.getWidth();
            videoView.videoHeight = loadedImage.getHeight();
            videoView.adjustVideoSize();
        }
    }
}
