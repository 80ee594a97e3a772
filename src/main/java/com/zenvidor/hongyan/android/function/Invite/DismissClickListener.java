/*
 * A dialog button listener for ExchangeFragment's confirm dialog. Its onClick dismisses the
 * DialogInterface it receives, which is the dialog whose button was pressed.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ExchangeFragment.ConfirmDialog dialog;

    DismissClickListener(ExchangeFragment.ConfirmDialog confirmDialog) {
        dialog = confirmDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
