package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import org.json.JSONObject;

/**
 * Upload completion callback. The ID-auth form is submitted only after the upload reports success.
 * Any other outcome stops the loading bar.
 */
class IdAuthUploadResultListener implements b.j.a.c.p {
    final IdAuthActivity activity;

    IdAuthUploadResultListener(IdAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String key, b.j.a.b.o info, JSONObject response) {
        if(info != null && info.f()) {
            this.activity.submitIdAuth();
        } else {
            ToastUtils.showToastRes(R.string.str_upload_failure);
            this.activity.loadingBar.setVisibility(8);
        }

    }
}
