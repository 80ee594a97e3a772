/*
 * Closes the comment dialog when the purchase dialog finishes; that dismissal, through its dismiss
 * listener, also finishes the host activity.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import com.zenvidor.hongyan.android.function.buy.VipPayDialog;

class BuyFinishListener implements VipPayDialog.OnDismissListener {

    final CallCommentDialog dialog;

    BuyFinishListener(CallCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
