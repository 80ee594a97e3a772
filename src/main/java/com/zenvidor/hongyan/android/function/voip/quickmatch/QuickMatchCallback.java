/*
 * Receives the quick match HTTP reply. On failure it shows the error message and, only if a
 * listener is set, ends the match.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import android.content.Context;

import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.HttpCallback;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class QuickMatchCallback extends HttpCallback<QuickMatchBean> {
    final QuickMatchManager manager;

    QuickMatchCallback(QuickMatchManager quickMatchManager, Context context) {
        super(context);
        this.manager = quickMatchManager;
    }

    @Override
    public void onFailure(RequestError requestError) {
        ToastUtils.showToast(requestError.getMessage());
        if (this.manager.listener != null) {
            this.manager.listener.onMatchEnd();
        }
    }

    @Override
    public void onSuccess(QuickMatchBean quickMatchBean) {
        // On success the result is not delivered at once: DelayedMatchRunnable runs on the
        // manager's handler 3000 ms later.
        this.manager.handler.postDelayed(new DelayedMatchRunnable(this, quickMatchBean), 3000L);
    }
}
