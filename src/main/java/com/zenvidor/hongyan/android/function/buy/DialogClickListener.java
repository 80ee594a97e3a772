/*
 * Handles the success dialog's confirm button for BuySuccessPresenter. It closes the dialog, calls
 * the caller's listener if one was given, and finally clears the presenter's dialog field.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

class DialogClickListener implements View.OnClickListener {
    final BuySuccessPresenter owner;
    final View.OnClickListener listener;

    DialogClickListener(BuySuccessPresenter owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }

        if (listener != null) {
            listener.onClick(v);
        }
        owner.dialog = null;
    }
}
