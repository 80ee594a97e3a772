/*
 * Handles the login request's response for LoginActivity, and both outcomes refresh the login
 * button. Success resets dialogTapCount to zero and continues with checkProfileAndConnect. Failure
 * increments dialogTapCount and shows the server's message.
 */
package com.zenvidor.hongyan.android.function.account.login;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class LoginActivityJsonCallback implements BaseRequest.ResponseListener<JSONObject> {

    final LoginActivity activity;

    LoginActivityJsonCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.dialogTapCount = 0;
        activity.updateLoginButton();
        activity.checkProfileAndConnect();
    }

    @Override
    public void onError2(RequestError error) {
        activity.dialogTapCount++;
        activity.updateLoginButton();
        activity.showLoginError(error.getMessage());
    }
}
