package com.zenvidor.hongyan.android.function.account;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Saves the IM token returned for a registration, then continues as a login. On a request error
 * the loading overlay is hidden.
 */
class RegisterTokenCallback implements BaseRequest.ResponseListener<String> {

    final QRegisterContainerActivity activity;

    RegisterTokenCallback(QRegisterContainerActivity registerContainerActivity) {
        this.activity = registerContainerActivity;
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
