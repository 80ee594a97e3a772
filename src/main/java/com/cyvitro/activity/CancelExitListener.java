package com.cyvitro.activity;

import android.content.DialogInterface;

/**
 * Stays on the QR payment screen.
 */
final class CancelExitListener implements DialogInterface.OnClickListener {
    private PayWxPubQrCodeActivity activity;

    CancelExitListener(PayWxPubQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; the activity and its payment state stay as they are.
        dialog.dismiss();
    }
}
