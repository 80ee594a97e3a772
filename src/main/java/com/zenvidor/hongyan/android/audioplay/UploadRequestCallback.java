/*
 * Handles the reply to the upload request by taking "token" and "key" from the JSON. When both a
 * token and a file are present, it hands the file to the application's image loader with an
 * UploadResultCallback to finish the job. A missing token or file, or a request error, shows a
 * toast and reports failure.
 */
package com.zenvidor.hongyan.android.audioplay;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.io.File;

import org.json.JSONObject;

class UploadRequestCallback implements BaseRequest.ResponseListener<JSONObject> {
    final UploadManager owner;
    final boolean updateHeader;
    final File file;
    final UploadManager.UploadCallback callback;
    final boolean refreshAccount;

    UploadRequestCallback(UploadManager manager, boolean update, File file, UploadManager.UploadCallback callback, boolean refreshAccount) {
        owner = manager;
        updateHeader = update;
        this.file = file;
        this.callback = callback;
        this.refreshAccount = refreshAccount;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if(jsonObject == null) {
            // A null reply returns without calling the caller's callback.
            return;
        } else {
            String token = jsonObject.optString("token");
            owner.key = jsonObject.optString("key");
            // Without a header update the key is cleared, so the file is put with a null key and
            // getKey later returns null.
            if(!updateHeader) {
                owner.key = null;
            }
            if(!TextUtils.isEmpty(token) && file != null) {
                sfApplication.getImageLoader().put(file, owner.key, token, new UploadResultCallback(this), null);
            } else {
                ToastUtils.showToastRes(R.string.str_upload_failure);
                callback.onFailure();
            }
        }
    }

    @Override
    public void onError2(RequestError requestError) {
        ToastUtils.showToast(requestError.getMessage());
        callback.onFailure();
    }
}
