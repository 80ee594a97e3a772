/*
 * Finishes a photo upload for PerfectInfoActivity. Both outcomes hide the loading bar, and success
 * also shows the uploaded local file as the avatar and notifies the activity.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.net.Uri;
import android.view.View;

import com.zenvidor.hongyan.android.audioplay.UploadManager;
import com.zenvidor.hongyan.android.utils.ImageLoader;

/**
 * 照片上传回调
 */
class PhotoUploadCallback implements UploadManager.UploadCallback {
    final PerfectInfoActivity activity;

    PhotoUploadCallback(PerfectInfoActivity suppliedOuter) {
        super();
        this.activity = suppliedOuter;
    }

    @Override
    public void onSuccess() {
        activity.loadingBar.setVisibility(View.GONE);
        // Loads tempPhotoFile from disk by its file Uri, so the new avatar shows without a
        // download.
        ImageLoader.displayImage(Uri.fromFile(activity.tempPhotoFile).toString(), activity.avatarImage);
        activity.notifyInfoChanged();
    }

    @Override
    public void onFailure() {
        activity.loadingBar.setVisibility(View.GONE);
    }
}
