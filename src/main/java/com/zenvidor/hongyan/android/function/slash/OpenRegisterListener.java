/*
 * Click handler for the splash sign-up button; it opens QRegisterActivity with the owning
 * fragment's context and no third-party profile.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.register.QRegisterActivity;

class OpenRegisterListener implements View.OnClickListener {
    final SplashFragmentLogin fragment;

    @Override
    public void onClick(View view) {
        QRegisterActivity.start(fragment.getContext());
    }

    OpenRegisterListener(SplashFragmentLogin fragment) {
        this.fragment = fragment;
    }
}
