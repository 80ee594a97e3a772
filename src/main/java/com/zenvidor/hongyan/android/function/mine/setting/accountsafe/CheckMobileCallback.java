/*
 * Handles the reply to a mobile-number check started from BindPhoneActivity. A successful reply
 * only shows the error_text_checkmobile toast. An error reply disables the get-code button and
 * asks the activity for a bind token for its stored phoneNumber.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class CheckMobileCallback implements BaseRequest.ResponseListener<JSONObject> {

    final BindPhoneActivity activity;


    CheckMobileCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        ToastUtils.showToastRes(R.string.error_text_checkmobile);
    }

    @Override
    public void onError2(RequestError requestError) {
        // The button is disabled before requestBindToken is called, so taps during that request do
        // nothing.
        this.activity.getCodeButton.setEnabled(false);
        this.activity.requestBindToken(this.activity.phoneNumber);
    }
}
