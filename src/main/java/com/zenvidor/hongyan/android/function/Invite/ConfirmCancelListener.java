/*
 * Button handler for WithdrawFragment.WithdrawDialog whose click only dismisses that dialog and
 * leaves fragment state and requests untouched.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener{
    final WithdrawFragment.WithdrawDialog owner;

    ConfirmCancelListener(WithdrawFragment.WithdrawDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
