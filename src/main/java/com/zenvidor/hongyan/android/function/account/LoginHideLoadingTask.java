/*
 * Hides the loading layout of the activity reached through a LoginConnectCallback; it is posted to
 * the UI thread when token retries run out.
 */
package com.zenvidor.hongyan.android.function.account;

import android.view.View;

class LoginHideLoadingTask implements Runnable {

    final LoginConnectCallback callback;

    LoginHideLoadingTask(LoginConnectCallback connectCallback) {
        callback = connectCallback;
    }

    @Override
    public void run() {
        callback.activity.loadingLayout.setVisibility(View.GONE);
    }
}
