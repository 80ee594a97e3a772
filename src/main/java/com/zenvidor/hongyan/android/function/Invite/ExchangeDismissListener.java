/*
 * A button listener for ExchangeFragment's insufficient-balance dialog. It keeps that dialog and
 * its fragment. On click it dismisses the DialogInterface passed in, which is the dialog whose
 * button was pressed.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.DialogInterface;

class ExchangeDismissListener implements DialogInterface.OnClickListener {
    final ExchangeFragment.InsufficientDialog insufficientDialog;
    final ExchangeFragment fragment;

    ExchangeDismissListener(ExchangeFragment.InsufficientDialog insufficientDialog,
                            ExchangeFragment fragment) {
        this.insufficientDialog = insufficientDialog;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
