/*
 * Runs the refresh layout's target-offset reset, so that the reset can be scheduled anywhere a
 * Runnable is accepted.
 */
package com.zenvidor.hongyan.android.component;

class ResetRunnable
        implements Runnable {
    final SuperSwipeRefreshLayout refreshLayout;

    ResetRunnable(SuperSwipeRefreshLayout paramSuperSwipeRefreshLayout) {
        this.refreshLayout = paramSuperSwipeRefreshLayout;
    }

    public void run() {
        this.refreshLayout.resetTargetOffset();
    }
}
