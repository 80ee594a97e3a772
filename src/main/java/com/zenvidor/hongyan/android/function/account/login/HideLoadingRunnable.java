/*
 * Hides the loading overlay of the activity that the owning connect callback holds, for posting to
 * the UI thread.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

class HideLoadingRunnable implements Runnable {


    final LoginConnectCallback owner;

    HideLoadingRunnable(LoginConnectCallback owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.activity.loadingLayout.setVisibility(View.GONE);
    }

}
