/*
 * Receives image-loader events for the registration fragment's avatar and saves a loaded bitmap to
 * a temporary file for cropping. The fragment's listener is told onFinished on every ending:
 * failure, completion and cancellation.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.graphics.Bitmap;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

class ImageLoadListener implements ImageLoadingListener {
    final RegisterFragment fragment;

    ImageLoadListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    public void onLoadingStarted(String str, View view) {
    }

    public void onLoadingFailed(String str, View view, FailReason failReason) {
        ToastUtils.showToast(this.fragment.getString(R.string.network_unknow_error));
        this.fragment.listener.onFinished();
    }

    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // saveBitmapToTempFile may return null. In that case cropOutputFile keeps its earlier
        // value and nothing is reported beyond onFinished.
        File file = this.fragment.saveBitmapToTempFile(bitmap);
        this.fragment.listener.onFinished();
        if (file != null) {
            this.fragment.cropOutputFile = file;
        }
    }

    public void onLoadingCancelled(String str, View view) {
        this.fragment.listener.onFinished();
    }
}
