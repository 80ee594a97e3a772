/*
 * Handles completion of the photo upload: only a non-null, OK result goes on to submitAuth, so the
 * authentication is submitted after the file is stored; any other outcome shows a failure toast
 * and hides the loading view.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import org.json.JSONObject;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.http.ResponseInfo;

class CarAuthUploadCallback implements UpCompletionHandler {
    final CarAuthActivity activity;

    CarAuthUploadCallback(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo result, JSONObject response) {
        if(result != null && result.isOK()) {
            this.activity.submitAuth();
        } else {
            ToastUtils.showToastRes(R.string.str_upload_failure);
            this.activity.loadingView.setVisibility(View.GONE);
        }

    }
}
