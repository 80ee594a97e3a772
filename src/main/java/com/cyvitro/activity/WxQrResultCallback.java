/*
 * Ends the QR-code result poll. It reports the outcome through payFail or paySuccess before
 * dismissing the dialog, then closes PayWxPubQrCodeActivity.
 */
package com.cyvitro.activity;

import com.cyvitro.core.net.PayResultListener;

final class WxQrResultCallback implements PayResultListener {
    private PayWxPubQrCodeActivity activity;

    WxQrResultCallback(PayWxPubQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFail() {
        this.activity.payFail();
        this.activity.removeDialog();
        this.activity.finish();
    }

    @Override
    public final void onSuccess() {
        this.activity.paySuccess();
        this.activity.removeDialog();
        this.activity.finish();
    }
}
