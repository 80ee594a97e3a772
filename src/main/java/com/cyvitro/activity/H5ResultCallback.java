/*
 * Result listener for the PayWxPubH5Activity poll. Both outcomes dismiss the dialog, report
 * through payFail or paySuccess to the IPayResult listener, and finish the activity.
 */
package com.cyvitro.activity;

import com.cyvitro.core.net.PayResultListener;

final class H5ResultCallback implements PayResultListener {
    private PayWxPubH5Activity activity;

    H5ResultCallback(PayWxPubH5Activity activity) {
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
