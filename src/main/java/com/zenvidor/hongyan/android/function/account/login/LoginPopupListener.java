/*
 * Links the saved-login popup to UserLoginActivity: choosing a row fills the account and password
 * fields, and removing the last saved login hides the dropdown area and closes the popup.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

import java.util.List;
import java.util.Map;

class LoginPopupListener implements AccountPopupWindow.AccountSelectListener{

    final UserLoginActivity activity;
    final AccountPopupWindow popup;

    LoginPopupListener(UserLoginActivity activity, AccountPopupWindow popup){
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onAccountSelected(String account, String password) {
        activity.accountEdit.setText(account);
        activity.passwordEdit.setText(password);
    }

    @Override
    public void onAccountsChanged(List<Map<String, String>> items) {
        // Only an empty list hides and closes things; removing one login out of several leaves the
        // popup open.
        if (items.size() == 0){
            activity.accountDropdownLayout.setVisibility(View.GONE);
            popup.dismiss();
        }
    }
}
