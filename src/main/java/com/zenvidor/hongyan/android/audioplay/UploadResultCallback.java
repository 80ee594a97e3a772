package com.zenvidor.hongyan.android.audioplay;

import b.j.a.c.p;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultCallback implements p {
    final UploadRequestCallback request;

    UploadResultCallback(UploadRequestCallback requestCallback) {
        request = requestCallback;
    }

    @Override
    public void a(String s, b.j.a.b.o uploadResult, JSONObject jsonObject) {
        UploadManager.UploadCallback callback = request.callback;
        if(uploadResult != null) {
            if(!uploadResult.f()) {
                ToastUtils.showToastRes(R.string.str_upload_failure);
                callback.onFailure();
            } else {
                ToastUtils.showToastRes(R.string.str_upload_success);
                callback.onSuccess();
                if(request.updateHeader && jsonObject != null){
                    try {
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
            }
        }
    }
}
