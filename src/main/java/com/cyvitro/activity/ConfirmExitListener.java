package com.cyvitro.activity;

import android.content.DialogInterface;

/**
 * Leaves the QR payment screen; the payment counts as not made.
 */
final class ConfirmExitListener implements DialogInterface.OnClickListener {
    private PayWxPubQrCodeActivity activity;

    ConfirmExitListener(PayWxPubQrCodeActivity activity) {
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
