/*
 * Click listener that closes the AccountSafeActivity it was built with by calling finish() on
 * every click, whatever view was tapped.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.view.View;

class AccountSafeBackListener implements View.OnClickListener {
    final AccountSafeActivity activity;

    AccountSafeBackListener(AccountSafeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        this.activity.finish();
    }
}
