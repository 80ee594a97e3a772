/*
 * Hides the register activity's loading bar when run; ImConnectCallback posts it to the UI thread
 * after repeated token rejections.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final ImConnectCallback callback;

    HideProgressRunnable(ImConnectCallback connectCallback) {
        this.callback = connectCallback;
    }

    @Override
    public void run() {
        callback.activity.loadingBar.setVisibility(View.GONE);
    }
}
