/*
 * Receives a string token from a request, stores it in the shared AccountManager and then asks the
 * login activity to connect to Rong IM; a failed request shows its message on that activity
 * instead.
 */
package com.zenvidor.hongyan.android.function.account.login;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class StringResultCallback implements BaseRequest.ResponseListener<String> {

    final BeautyLoginActivity activity;

    StringResultCallback(BeautyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String t) {
        // The token is saved before connectRongIM is called.
        AccountManager.getInstance().setRongToken(t);
        activity.connectRongIM();
    }

    @Override
    public void onError2(final RequestError error) {
        activity.showLoginError(error.getMessage());
    }
}
