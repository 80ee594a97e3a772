package com.zenvidor.hongyan.android.function.onlineuser;

/**
 * Posted to run ptrLayout.refreshComplete() on the fragment's layout.
 */
class RefreshRunnable implements Runnable {

    final OnlineUserFragment fragment;

    RefreshRunnable(OnlineUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.ptrLayout.refreshComplete();
    }
}
