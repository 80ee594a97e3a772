/*
 * Confirms an exchange. When its button is pressed, it asks the confirm dialog's fragment to
 * exchange the fixed amount given at construction.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.DialogInterface;

class ExchangeSelectListener implements DialogInterface.OnClickListener {
    final ExchangeFragment.ConfirmDialog dialog;
    final int amount;

    ExchangeSelectListener(ExchangeFragment.ConfirmDialog confirmDialog, int amt) {
        dialog = confirmDialog;
        amount = amt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The parameter named dialog shadows the field, so this.dialog is needed to reach the
        // ConfirmDialog and its fragment.
        this.dialog.fragment.exchange(amount);
    }
}
