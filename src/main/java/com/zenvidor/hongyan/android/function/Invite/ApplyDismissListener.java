/*
 * Button handler used by WithdrawFragment.CopyDialog: a click only dismisses the dialog the button
 * belongs to, with no request sent and no fragment state changed.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.DialogInterface;

class ApplyDismissListener implements DialogInterface.OnClickListener {
    final WithdrawFragment.CopyDialog dialogOwner;

    ApplyDismissListener(WithdrawFragment.CopyDialog dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
