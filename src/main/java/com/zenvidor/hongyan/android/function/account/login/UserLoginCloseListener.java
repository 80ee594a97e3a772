/*
 * A click listener that finishes UserLoginActivity and closes the login screen.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.view.View;

class UserLoginCloseListener implements View.OnClickListener {

    final UserLoginActivity activity;

    UserLoginCloseListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
