/*
 * Handles a login response for UserLoginActivity and re-enables the login button either way.
 * Success hides the loading layout, resets failCount to zero and hands the JSON to
 * handleLoginResult. Failure increments failCount and shows the error message.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class UserLoginJsonCallback implements BaseRequest.ResponseListener<JSONObject> {

    final UserLoginActivity activity;

    UserLoginJsonCallback(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.failCount = 0;
        activity.loginButton.setEnabled(true);
        activity.handleLoginResult(data);
    }

    @Override
    public void onError2(RequestError error) {
        activity.failCount++;
        activity.loginButton.setEnabled(true);
        activity.showError(error.getMessage());
    }
}
