/*
 * Receives the string result of a request for LoginV3Activity, saving it as the Rong token and
 * then asking the activity to connect, or showing the error message on failure.
 */
package com.zenvidor.hongyan.android.function.account.login;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class LoginV3StringCallback implements BaseRequest.ResponseListener<String> {

    /**
     * Both results go back to this activity, which the callback holds by a strong reference.
     */
    final LoginV3Activity activity;

    LoginV3StringCallback(LoginV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // The token is saved on the shared AccountManager before the connection starts.
        AccountManager.getInstance().setRongToken(data);
        activity.connectRongIM();
    }

    @Override
    public void onError2(RequestError error) {
        activity.showError(error.getMessage());
    }
}
