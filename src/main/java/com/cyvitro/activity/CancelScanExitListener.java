package com.cyvitro.activity;

import android.content.DialogInterface;

/**
 * Stays on the scan payment screen.
 */
final class CancelScanExitListener implements DialogInterface.OnClickListener {
    private PayWxScanActivity activity;

    CancelScanExitListener(PayWxScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the activity and its payment state stay as they are.
        dialog.dismiss();
    }
}
