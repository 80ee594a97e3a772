/*
 * Image-loader callbacks for one FullScreenView's picture. Start shows only the spinner, and
 * failure shows only the fallback image. Completion shows the bitmap in the touch image view and
 * makes a tap on it close the screen through ImageClickListener. Cancellation changes nothing, so
 * the views stay as the last callback left them.
 */
package com.zenvidor.hongyan.android.function.detail.fullscreen;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final FullScreenView owner;

    ImageLoadListener(FullScreenView owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        owner.loadingBar.setVisibility(View.GONE);
        owner.defaultImage.setVisibility(View.VISIBLE);
        owner.imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        owner.loadingBar.setVisibility(View.GONE);
        owner.defaultImage.setVisibility(View.GONE);
        owner.imageView.setVisibility(View.VISIBLE);
        owner.imageView.setImageBitmap(loadedImage);
        owner.imageView.setOnClickListener(new ImageClickListener(this));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        owner.loadingBar.setVisibility(View.VISIBLE);
        owner.defaultImage.setVisibility(View.GONE);
        owner.imageView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
