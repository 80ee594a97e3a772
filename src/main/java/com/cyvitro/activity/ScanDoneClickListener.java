package com.cyvitro.activity;

import android.view.View;

/**
 * "Payment done": checks the result of the scan payment.
 */
final class ScanDoneClickListener implements View.OnClickListener {
    private PayWxScanActivity activity;

    ScanDoneClickListener(PayWxScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The whole result check is left to the activity; the clicked view is not used.
        this.activity.payDone();
    }
}
