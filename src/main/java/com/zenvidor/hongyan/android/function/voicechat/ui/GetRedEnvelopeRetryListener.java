/*
 * Forwards the loading frame's retry taps to GetRedEnvelopeActivity.loadData, which shows the
 * loader again and reissues the detail request.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import com.zenvidor.hongyan.android.common.LoadingFrame;

class GetRedEnvelopeRetryListener
        implements LoadingFrame.RetryListener {
    final GetRedEnvelopeActivity activity;

    GetRedEnvelopeRetryListener(GetRedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        this.activity.loadData();
    }
}
