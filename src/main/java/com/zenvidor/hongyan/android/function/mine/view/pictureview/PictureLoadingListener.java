/*
 * Mirrors the image load in the owning fragment's views. While loading, only the progress bar
 * shows; on failure, only the placeholder shows plus a toast naming the reason; on success, only
 * the picture shows.
 */
package com.zenvidor.hongyan.android.function.mine.view.pictureview;

import android.graphics.Bitmap;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class PictureLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

    final ImageDetailFragment fragment;

    PictureLoadingListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.loadingBar.setVisibility(View.VISIBLE);
        // Hiding both image views while loading keeps a stale picture or the placeholder from
        // showing under the progress bar.
        fragment.photoImage.setVisibility(View.GONE);
        fragment.defaultImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // Starting from the unknown-error text means any reason type not matched below still
        // yields a message.
        String message = fragment.getString(R.string.str_unknown_error);
        switch (failReason.getType()) {
            case IO_ERROR:
                message = fragment.getString(R.string.str_download_error);
                break;
            case DECODING_ERROR:
                message = fragment.getString(R.string.str_pic_not_see);
                break;
            case NETWORK_DENIED:
                message = fragment.getString(R.string.str_download_fail_network_fail);
                break;
            case OUT_OF_MEMORY:
                message = fragment.getString(R.string.str_pic_big_no_see);
                break;
            case UNKNOWN:
                message = fragment.getString(R.string.str_unknown_error);
                break;
        }
        ToastUtils2.showToast(message);
        fragment.photoImage.setVisibility(View.GONE);
        fragment.defaultImage.setVisibility(View.VISIBLE);
        fragment.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.photoImage.setVisibility(View.VISIBLE);
        fragment.defaultImage.setVisibility(View.GONE);
        fragment.loadingBar.setVisibility(View.GONE);
        // The attacher recalculates its zoom and bounds for the newly set bitmap; without
        // update(), scaling would still follow the earlier drawable.
        fragment.photoAttacher.update();
    }
}
