/*
 * Hides UserLoginActivity's loading layout when run; UserLoginConnectCallback posts it through
 * runOnUiThread once token retries run out.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

class HideErrorViewUserRunnable implements Runnable {

    final UserLoginConnectCallback callback;

    HideErrorViewUserRunnable(UserLoginConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingLayout.setVisibility(View.GONE);
    }
}
