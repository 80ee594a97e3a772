package com.zenvidor.hongyan.android.function.account;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Stores the fetched IM token, then continues the login flow. On an error the loading overlay is
 * hidden.
 */
class LoginTokenCallback implements BaseRequest.ResponseListener<String> {

    final LoginContainerActivity activity;

    LoginTokenCallback(LoginContainerActivity loginContainerActivity) {
        this.activity = loginContainerActivity;
    }

    @Override
    public void onError2(RequestError requestError) {
        activity.onFinished();
    }

    @Override
    public void onSuccess(String s) {

        AccountManager.getInstance().setRongToken(s);
        activity.onLoginSuccess();
    }
}
