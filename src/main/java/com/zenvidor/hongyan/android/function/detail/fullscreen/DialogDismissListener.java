/*
 * Cancel button of the VIP unlock dialog: it only dismisses the dialog, so the pager stays on the
 * free page it was snapped back to.
 */
package com.zenvidor.hongyan.android.function.detail.fullscreen;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.view.VipOpenDialog;

class DialogDismissListener implements View.OnClickListener {
    final FullscreenActivity activity;
    final VipOpenDialog dialog;

    DialogDismissListener(FullscreenActivity activity, VipOpenDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
