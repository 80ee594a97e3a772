/*
 * Hides LoginV3Activity's loading layout when run; LoginV3ConnectCallback posts it through
 * runOnUiThread once token retries run out.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

class HideErrorViewV3Runnable implements Runnable {

    final LoginV3ConnectCallback callback;

    HideErrorViewV3Runnable(LoginV3ConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingLayout.setVisibility(View.GONE);
    }
}
