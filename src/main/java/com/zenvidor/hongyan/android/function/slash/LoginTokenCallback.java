/*
 * Handles the reply to the token refresh request started by SplashFragmentLogin.fetchRongToken.
 * Success saves the new RongIM token on the account and reconnects; an error hides the spinner and
 * shows the error message in a toast.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class LoginTokenCallback implements BaseRequest.ResponseListener<String> {

    final SplashFragmentLogin fragment;

    LoginTokenCallback(SplashFragmentLogin fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        // Must be stored before connectRongIM, which reads the token back from AccountManager.
        AccountManager.getInstance().setRongToken(s);
        fragment.connectRongIM();
    }

    @Override
    public void onError2(RequestError error) {
        fragment.progressBar.setVisibility(View.GONE);
        ToastUtils.showToast(error.getMessage());
    }
}
