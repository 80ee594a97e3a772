/*
 * Handles the end of the Qiniu image upload for ID auth. A non-null ResponseInfo that reports OK
 * moves on to submitIdAuth; anything else shows the failure toast and hides the loading bar.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import org.json.JSONObject;

class IdAuthUploadResultListener implements com.qiniu.android.storage.UpCompletionHandler {
    final IdAuthActivity activity;

    IdAuthUploadResultListener(IdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, com.qiniu.android.http.ResponseInfo info, JSONObject response) {
        if(info != null && info.isOK()) {
            // The loading bar stays visible here; the submission's callback, IdAuthUploadCallback,
            // hides it when that request ends.
            this.activity.submitIdAuth();
        } else {
            ToastUtils.showToastRes(R.string.str_upload_failure);
            this.activity.loadingBar.setVisibility(View.GONE);
        }

    }
}
