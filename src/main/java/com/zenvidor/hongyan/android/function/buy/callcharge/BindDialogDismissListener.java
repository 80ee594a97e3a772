/*
 * OK-button handler for the bind-phone dialog from ApplyClickListener: a click only dismisses that
 * dialog, leaving isBound and the screen unchanged.
 */
package com.zenvidor.hongyan.android.function.buy.callcharge;

import android.view.View;

import com.zenvidor.hongyan.android.function.common.ConfirmDialog;

class BindDialogDismissListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final ApplyClickListener applyClickListener;

    BindDialogDismissListener(ApplyClickListener listener, ConfirmDialog d) {
        applyClickListener = listener;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
