/*
 * Hides the login screen's loading layout when run, so a RongIM connect callback can clear it on
 * the UI thread.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

class HideErrorViewRunnable implements Runnable {

    final LoginActivityConnectCallback callback;

    HideErrorViewRunnable(LoginActivityConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingLayout.setVisibility(View.GONE);
    }
}
