/*
 * Click handler for the splash login button; it opens UserLoginActivity with the owning fragment's
 * context.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.login.UserLoginActivity;

class OpenLoginListener implements View.OnClickListener {
    final SplashFragmentLogin fragment;

    @Override
    public void onClick(View view) {
        UserLoginActivity.launch(fragment.getContext());
    }

    OpenLoginListener(SplashFragmentLogin fragment) {
        this.fragment = fragment;
    }
}
