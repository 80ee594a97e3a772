/*
 * Handles the "think more" button of the BuyPayHelper confirmation dialog. It clears the shared
 * busy flag so another requestPay can run, then closes the dialog without paying.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class DismissTipsListener implements View.OnClickListener {
    final BuyPayHelper payHelper;
    final ConfirmDialog dialog;

    DismissTipsListener(BuyPayHelper payHelper, ConfirmDialog dialog) {
        this.payHelper = payHelper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BuyPayHelper.setBusy(false);
        dialog.dismiss();
    }
};
