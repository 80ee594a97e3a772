/*
 * Hides the loading layout of the activity reached through a RegisterConnectCallback; it is posted
 * to the UI thread when token retries run out.
 */
package com.zenvidor.hongyan.android.function.account;

import android.view.View;

class RegisterHideLoadingTask implements Runnable {

    final RegisterConnectCallback callback;

    RegisterHideLoadingTask(RegisterConnectCallback rongConnectCallback) {
        callback =rongConnectCallback;
    }

    @Override
    public void run() {
        callback.activity.loadingLayout.setVisibility(View.GONE);
    }
}
