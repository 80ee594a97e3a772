/*
 * Switches an ImageView's scale type as an image load progresses. It uses CENTER while loading and
 * on failure, so whatever drawable the view shows then is drawn at its own size, and CENTER_CROP
 * once the bitmap arrives so it fills the view. Views that are not ImageViews are left untouched.
 */
package com.zenvidor.hongyan.android.utils.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ScaleTypeImageListener implements ImageLoadingListener {

    final ImageLoaderHelper helper;

    ScaleTypeImageListener(ImageLoaderHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        if (view != null && view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        }
    }

}
