package com.zenvidor.hongyan.android.function.recommend;

/**
 * Task that refreshes the ptr layout.
 */
class StarBeautyRetryTask implements Runnable {
    /**
     * Outer class reference.
     */
    final StarBeautyV2Fragment fragment;

    StarBeautyRetryTask(StarBeautyV2Fragment outer) {
        this.fragment = outer;
    }

    /**
     * ptrLayout must be assigned before this task runs.
     */
    @Override
    public void run() {
        /** Refresh ptr layout. */
        this.fragment.ptrLayout.autoRefresh();
    }
}
