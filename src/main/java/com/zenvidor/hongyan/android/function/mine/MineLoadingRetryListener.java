/*
 * Retries loading the profile when the loading frame's retry control fires, by calling
 * loadUserInfo again.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.common.LoadingFrame;

class MineLoadingRetryListener implements LoadingFrame.RetryListener {
    final MineFragment fragment;

    MineLoadingRetryListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        this.fragment.loadUserInfo();
    }
}
