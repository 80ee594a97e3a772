/*
 * Receives the outcome of the file upload started by UploadRequestCallback and maps it to the
 * caller's UploadCallback, using the flags stored on that request. A successful upload may also
 * store the returned header on the account.
 */
package com.zenvidor.hongyan.android.audioplay;

import com.qiniu.android.storage.UpCompletionHandler;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultCallback implements UpCompletionHandler {
    final UploadRequestCallback request;

    UploadResultCallback(UploadRequestCallback requestCallback) {
        request = requestCallback;
    }

    @Override
    public void complete(String s, com.qiniu.android.http.ResponseInfo uploadResult, JSONObject jsonObject) {
        UploadManager.UploadCallback callback = request.callback;
        // A null result calls neither onSuccess nor onFailure.
        if(uploadResult != null) {
            if(!uploadResult.isOK()) {
                ToastUtils.showToastRes(R.string.str_upload_failure);
                callback.onFailure();
            } else {
                ToastUtils.showToastRes(R.string.str_upload_success);
                if(request.updateHeader && jsonObject != null){
                    try {
                        // A reply without a "data" object throws here; the exception is printed
                        // and onSuccess is still called. A missing "header" becomes an empty
                        // string.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String header = data.optString("header");
                        AccountManager.getInstance().setHeader(header);
                        if(request.refreshAccount){
                            AccountManager.getInstance().refreshRongUserInfo();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callback.onSuccess();
            }
        }
    }
}
