/*
 * Button handler for WithdrawFragment.NotEnoughDialog; it holds both the dialog and the fragment,
 * and a click dismisses the dialog.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.DialogInterface;

class ResultDismissListener implements DialogInterface.OnClickListener{
    final WithdrawFragment.NotEnoughDialog holder;
    final WithdrawFragment withdrawFragment;

    ResultDismissListener(WithdrawFragment.NotEnoughDialog holder, WithdrawFragment withdrawFragment) {
        this.holder = holder;
        this.withdrawFragment = withdrawFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
