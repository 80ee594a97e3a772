/*
 * Handles the reply to the code request sent by BindPhoneActivity.requestBindToken: success starts
 * the get-code button countdown, and failure toasts a fixed message.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class SendCodeCallback implements BaseRequest.ResponseListener<JSONObject> {
    final BindPhoneActivity activity;

    SendCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject t) {
        // The timer is an inner class, so it is created through the activity instance. 120000 ms
        // in ticks of 1000 ms makes a two-minute countdown.
        activity.countDownTimer = activity.new SendCodeCountDownTimer(120000, 1000);
        activity.countDownTimer.start();
    }

    public void onError2(RequestError error) {
        ToastUtils.showToastRes(R.string.str_getvalidcode_failed);
    }
}
