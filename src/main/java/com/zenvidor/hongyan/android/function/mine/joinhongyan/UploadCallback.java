package com.zenvidor.hongyan.android.function.mine.joinhongyan;

import android.view.View;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * End of the video upload: on success the recorded file is removed and the submit-success dialog
 * shown; on failure the overlay is hidden so the user can try again.
 */
class UploadCallback implements UpCompletionHandler {
    final JoinHongyanActivity activity;
    final File videoFile;

    UploadCallback(JoinHongyanActivity activity, File videoFile) {
        this.activity = activity;
        this.videoFile = videoFile;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        activity.uploadDialogLayout.setVisibility(View.GONE);
        if (info != null && info.isOK()) {
            videoFile.delete();
            activity.showLoadingDialog();
        } else {
            ToastUtils.showToastRes(R.string.str_upload_failure);
        }
    }
}
