/*
 * Runs BeautyMineFragment.loadData again when the LoadingFrame's retry fires, so a failed profile
 * load can be repeated.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.common.LoadingFrame;

class BeautyMineRetryListener implements LoadingFrame.RetryListener {
    final BeautyMineFragment fragment;

    BeautyMineRetryListener(BeautyMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        this.fragment.loadData();
    }
}
