/*
 * Starts WeChat login from the splash WeChat icon. It shows the fragment's spinner and hands a
 * WxAccessListener to AuthManager; that listener and WxLoginCallback continue the flow and hide
 * the spinner again.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.view.View;

import com.zenvidor.hongyan.android.auth.AuthManager;

class WxLoginClickListener implements View.OnClickListener {

    final SplashFragmentLogin fragment;

    @Override
    public void onClick(View view) {
        fragment.progressBar.setVisibility(View.VISIBLE);

        AuthManager.getInstance().loginWeChat(fragment.getContext(), new WxAccessListener(this));
    }

    WxLoginClickListener(SplashFragmentLogin fragment) {
        this.fragment = fragment;
    }
}
