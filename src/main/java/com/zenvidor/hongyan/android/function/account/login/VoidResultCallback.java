/*
 * Reacts to a void-result request for BeautyLoginActivity: success clears dialogTapCount,
 * refreshes the login button and starts the loading-and-connect step, and failure increments
 * dialogTapCount, refreshes the button and shows the error message.
 */
package com.zenvidor.hongyan.android.function.account.login;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class VoidResultCallback implements BaseRequest.ResponseListener<Void> {

    final BeautyLoginActivity activity;

    VoidResultCallback(BeautyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Void t) {
        activity.dialogTapCount = 0;
        // Runs after the counter change, so the button update sees the new value, as on the error
        // path.
        activity.updateLoginButton();
        activity.showLoadingAndConnect();
    }

    @Override
    public void onError2(final RequestError error) {
        ++activity.dialogTapCount;
        activity.updateLoginButton();
        activity.showLoginError(error.getMessage());
    }
}
