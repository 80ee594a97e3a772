package com.cyvitro.activity;

import android.view.View;

/**
 * "Payment done": checks the result of the QR payment.
 */
final class DoneClickListener implements View.OnClickListener {
    private PayWxPubQrCodeActivity activity;

    DoneClickListener(PayWxPubQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The whole result check is left to the activity; the clicked view is not used.
        this.activity.payDone();
    }
}
