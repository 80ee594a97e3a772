/*
 * Runnable that ends the fragment's pull-to-refresh animation by calling refreshComplete on its
 * refreshLayout.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class RecommendUserRefreshRunnable implements Runnable {
    final RecommendUserFragment fragment;

    RecommendUserRefreshRunnable(RecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.refreshComplete();
    }
}
