/*
 * Reacts to the reply to a verification-code request by starting the code button's countdown on
 * success, or showing the server's message on failure.
 */
package com.zenvidor.hongyan.android.function.account.password;

import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class SendCodeCallback implements BaseRequest.ResponseListener<JSONObject> {
    final FindPasswordActivity activity;

    SendCodeCallback(FindPasswordActivity findPasswordActivity) {
        this.activity = findPasswordActivity;
    }

    public void onSuccess(JSONObject response) {
        FindPasswordActivity findPasswordActivity = this.activity;
        // 120000 ms with a 1000 ms interval gives a countdown of about two minutes, updated once a
        // second. A new timer object replaces the field on each success.
        findPasswordActivity.countDownTimer = findPasswordActivity.new CodeCountDownTimer(120000L, 1000L);
        this.activity.countDownTimer.start();
    }

    public void onError2(RequestError error) {
        ToastUtils2.showToast(error.getMessage());
    }
}
