/*
 * Starts QQ login from the splash QQ icon. It shows the fragment's spinner and hands a
 * QqAccessListener to AuthManager; that listener and QqLoginCallback continue the flow and hide
 * the spinner again.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.view.View;

import com.zenvidor.hongyan.android.auth.AuthManager;

class QqLoginClickListener implements View.OnClickListener {
    final SplashFragmentLogin fragment;

    @Override
    public void onClick(View view) {
        fragment.progressBar.setVisibility(View.VISIBLE);

        AuthManager.getInstance().loginQQ(fragment.getContext(), new QqAccessListener(this));
    }

    QqLoginClickListener(SplashFragmentLogin fragment) {
        this.fragment = fragment;
    }
}
