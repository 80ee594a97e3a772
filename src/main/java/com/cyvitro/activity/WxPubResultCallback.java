/*
 * Poll listener for PayWxPubActivity. Each outcome dismisses the dialog, reports success or
 * failure through the base activity's notifiers, and finishes the activity.
 */
package com.cyvitro.activity;

import com.cyvitro.core.net.PayResultListener;

final class WxPubResultCallback implements PayResultListener {
    private PayWxPubActivity activity;

    WxPubResultCallback(PayWxPubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail() {
        this.activity.removeDialog();
        this.activity.payFail();
        this.activity.finish();
    }

    @Override
    public final void onSuccess() {
        this.activity.removeDialog();
        this.activity.paySuccess();
        this.activity.finish();
    }
}
