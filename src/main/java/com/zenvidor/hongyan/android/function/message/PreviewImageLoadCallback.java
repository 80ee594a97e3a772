/*
 * Image loader callback for the picture preview. It puts the decoded bitmap into the PhotoView it
 * was created with.
 */
package com.zenvidor.hongyan.android.function.message;

import android.graphics.Bitmap;

import com.zenvidor.hongyan.android.utils.ImageLoader2.ImageLoadCallback;

import io.rong.photoview.PhotoView;

class PreviewImageLoadCallback implements ImageLoadCallback {
    final ImPicturePreviewActivity.PreviewListener listener;
    final PhotoView photoView;


    PreviewImageLoadCallback(ImPicturePreviewActivity.PreviewListener listener, PhotoView photoView) {
        this.listener = listener;
        this.photoView = photoView;
    }

    @Override
    public void onLoadImageCallBack(final Bitmap bitmap, String s, Object... objects) {
        // A null bitmap leaves the view's current image in place.
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        }
    }
}
