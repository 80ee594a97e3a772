/*
 * Button handler for WithdrawFragment.WithdrawDialog that calls post() on the fragment's
 * withdrawCallbackHolder and then shows the fragment's wait dialog; the clicked dialog itself is
 * not dismissed here.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener{
    final WithdrawFragment.WithdrawDialog owner;

    RetryClickListener(WithdrawFragment.WithdrawDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.fragment.withdrawCallbackHolder.post();
        owner.fragment.waitDialog.show();
    }
}
