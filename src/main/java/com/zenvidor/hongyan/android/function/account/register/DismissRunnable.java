/*
 * Hides the loadingRl of the QRegisterActivity held by an ImConnectCallback2; that callback posts
 * this with runOnUiThread once its token retries run out.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

class DismissRunnable implements Runnable {

    final ImConnectCallback2 callback;

    DismissRunnable(ImConnectCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadingRl.setVisibility(View.GONE);
    }
}
