/*
 * Clears BuySuccessPresenter's dialog field when a dialog closes, but only if that dialog is still
 * the current one, so a replaced dialog's dismissal leaves the newer one in place.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final BuySuccessPresenter owner;

    DialogDismissListener(BuySuccessPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.dialog == dialog) {
            owner.dialog = null;
        }
    }
}
