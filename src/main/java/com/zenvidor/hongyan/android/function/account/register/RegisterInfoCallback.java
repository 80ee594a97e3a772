package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

/**
 * Handles the reply to submitting registration info. On success it moves on to connectRongIM on
 * the activity. On failure it hides the loading bar and shows the server's message.
 */
class RegisterInfoCallback implements BaseRequest.ResponseListener<JSONObject> {
    final RegisterInfoActivity activity;

    RegisterInfoCallback(RegisterInfoActivity registerInfoActivity) {
        this.activity = registerInfoActivity;
    }

    public void onSuccess(JSONObject response) {
        // The loading bar is not hidden on this path, so it stays visible while the connection
        // continues.
        this.activity.connectRongIM();
    }

    public void onError2(RequestError error) {
        this.activity.loadingBar.setVisibility(View.GONE);
        ToastUtils2.showToast(error.getMessage());
    }
}
