package com.zenvidor.hongyan.android.function.recommend;

/**
 * Task to refresh the recycler.
 */
class NoobsRefreshTask implements Runnable {
    /**
     * Outer class reference.
     */
    final com.zenvidor.hongyan.android.function.recommend.NoobsFragment fragment;

    NoobsRefreshTask(com.zenvidor.hongyan.android.function.recommend.NoobsFragment outer) {
        this.fragment = outer;
    }

    /**
     * Starts the recycler's auto refresh. The fragment's recyclerView must be set before this
     * runs.
     */
    @Override
    public void run() {
        /** Refresh recycler. */
        this.fragment.recyclerView.autoRefresh();
    }
}
