/*
 * Closes the ConfirmDialog if it is still showing, then asks the owning task's activity to show
 * the buy-VIP dialog with that activity's stored disconnect reason.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class DialogDismissListener implements View.OnClickListener {
    final CallDisconnectTask owner;
    final ConfirmDialog dialog;

    DialogDismissListener(CallDisconnectTask task, ConfirmDialog confirmDialog) {
        owner = task;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        owner.activity.showBuyVipDialog(owner.activity.disconnectReason);
    }
}
