/*
 * Receives the outcome of loading VIP purchase options for the comment dialog's buy flow, and
 * shows the purchase dialog only after loading succeeds.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import com.zenvidor.hongyan.android.function.buy.VipPayDialog;

class BuyDialogCallback implements VipPayDialog.VipConfigLoadListener {

    final CallCommentDialog dialog;
    final VipPayDialog buyDialog;

    BuyDialogCallback(CallCommentDialog dialog, VipPayDialog buyDialog) {
        this.dialog = dialog;
        this.buyDialog = buyDialog;
    }

    @Override
    public void onSuccess() {
        // Skips showing when the host activity is already finishing, so no dialog window is
        // attached to an activity that is closing.
        if (!dialog.activity.isFinishing()) {
            buyDialog.show();
        }
    }

    /**
     * Nothing happens on failure, so the purchase dialog stays hidden and the comment dialog
     * remains open.
     */
    @Override
    public void onFailure() {

    }

}
