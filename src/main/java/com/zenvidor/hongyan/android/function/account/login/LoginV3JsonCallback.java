/*
 * Handles the login response for LoginV3Activity and re-enables the login button in both cases.
 * Success resets failCount and then either opens BindPhoneActivity or calls showLoadingAndConnect,
 * depending on sbm. Failure increments failCount and shows the message.
 */
package com.zenvidor.hongyan.android.function.account.login;

import com.zenvidor.hongyan.android.function.mine.setting.accountsafe.BindPhoneActivity;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class LoginV3JsonCallback implements BaseRequest.ResponseListener<JSONObject> {

    final LoginV3Activity activity;

    LoginV3JsonCallback(LoginV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.failCount = 0;
        activity.loginButton.setEnabled(true);

        // A missing sbm behaves like sbm == 1. A non-numeric sbm reads as 0 through optInt, so it
        // leads to showLoadingAndConnect.
        if (data.has("sbm")) {
            int sbm = data.optInt("sbm");
            if (sbm == 1) {
                BindPhoneActivity.start(activity);
            } else {
                activity.showLoadingAndConnect();
            }
        } else {
            BindPhoneActivity.start(activity);
        }
    }

    @Override
    public void onError2(RequestError error) {
        activity.failCount++;
        activity.loginButton.setEnabled(true);
        activity.showError(error.getMessage());
    }
}
