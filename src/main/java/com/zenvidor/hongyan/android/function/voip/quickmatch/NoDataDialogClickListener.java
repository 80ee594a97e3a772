/*
 * Click handler for a confirm dialog that calls the manager's startInviteCall and then dismisses
 * the dialog, so the dialog closes only after that call returns.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class NoDataDialogClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final QuickMatchManager manager;

    NoDataDialogClickListener(QuickMatchManager quickMatchManager, ConfirmDialog confirmDialog) {
        this.manager = quickMatchManager;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        this.manager.startInviteCall();
        this.dialog.dismiss();
    }
}
