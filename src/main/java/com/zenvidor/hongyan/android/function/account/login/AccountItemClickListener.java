/*
 * Row-tap handler for the saved-login popup: it passes the row's account and password to the
 * popup's listener, then closes the popup.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

class AccountItemClickListener implements View.OnClickListener{

    final AccountPopupWindow popup;
    final AccountPopupWindow.AccountHistoryAdapter adapter;
    final String account;
    final String password;

    AccountItemClickListener(AccountPopupWindow popup, AccountPopupWindow.AccountHistoryAdapter adapter,
                                     String account, String password){
        this.popup = popup;
        this.adapter = adapter;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored and the popup stays open.
        if (popup.listener != null){
            popup.listener.onAccountSelected(account, password);
            popup.dismiss();
        }
    }
}
