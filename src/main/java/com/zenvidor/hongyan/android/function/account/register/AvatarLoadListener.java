/*
 * Reacts to Universal Image Loader events for an avatar image shown in QRegisterActivity. A
 * failed, cancelled or completed load each hides the activity's loadingRl, and a failure also
 * shows a network error toast. A completed bitmap is written to a temporary file through
 * saveTempAvatar and kept as the activity's avatarFile.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.graphics.Bitmap;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

class AvatarLoadListener implements ImageLoadingListener {

    final QRegisterActivity activity;

    AvatarLoadListener(QRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens when loading starts; this listener never makes the loading panel visible.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ToastUtils.showToast(activity.getString(R.string.network_unknow_error));
        activity.loadingRl.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load only hides the panel and shows no toast.
        activity.loadingRl.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        File file = activity.saveTempAvatar(loadedImage);
        activity.loadingRl.setVisibility(View.GONE);
        // avatarFile is replaced only when saveTempAvatar returns a file, so a null result keeps
        // whatever file was set before.
        if (file != null)
            activity.avatarFile = file;
    }
}
