/*
 * Clear-icon handler for a saved-login row: it removes the entry at the position captured when the
 * row was bound, saves the shorter list to DeskPrefs, redraws the rows and reports the new list to
 * the popup's listener.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

import com.zenvidor.hongyan.android.audioplay.DeskPrefs;

class AccountItemRemoveListener implements View.OnClickListener{

    final AccountPopupWindow popup;
    final AccountPopupWindow.AccountHistoryAdapter adapter;
    final int position;

    AccountItemRemoveListener(AccountPopupWindow popup, AccountPopupWindow.AccountHistoryAdapter adapater, int position){
        this.popup = popup;
        this.adapter = adapater;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Saving straight after the removal keeps the stored logins in step with the rows shown.
        adapter.items.remove(position);
        DeskPrefs.open(popup.context).saveUserLogins(adapter.items);
        adapter.notifyDataSetChanged();
        if (popup.listener != null){
            popup.listener.onAccountsChanged(adapter.items);
        }
    }
}
