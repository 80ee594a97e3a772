/*
 * Loading-frame retry handler that reruns the invite screen's loadPage, which checks the network
 * and refetches the data.
 */
package com.zenvidor.hongyan.android.function.Invite;

import com.zenvidor.hongyan.android.common.LoadingFrame;

class RetryListener implements LoadingFrame.RetryListener {
    final InviteDetailActivity activity;

    RetryListener(InviteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadPage();
    }
}
