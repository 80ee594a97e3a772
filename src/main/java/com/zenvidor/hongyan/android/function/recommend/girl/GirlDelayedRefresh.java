/*
 * When run, starts the pull-to-refresh animation on the given GirlFragment's refreshLayout by
 * calling autoRefresh.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class GirlDelayedRefresh implements Runnable {

    final GirlFragment fragment;

    GirlDelayedRefresh(GirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh();
    }
}
