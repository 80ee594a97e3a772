package com.cyvitro.activity;

import android.content.DialogInterface;

/**
 * Leaves the scan payment screen; the payment counts as not made.
 */
final class ConfirmScanExitListener implements DialogInterface.OnClickListener {
    private PayWxScanActivity activity;

    ConfirmScanExitListener(PayWxScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the screen finishes.
        dialog.dismiss();
        activity.finish();
        // finish only schedules the close, so payFail still runs here on this activity.
        activity.payFail();
    }
}
