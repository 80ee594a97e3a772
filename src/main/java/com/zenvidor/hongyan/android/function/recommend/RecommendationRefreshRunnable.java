package com.zenvidor.hongyan.android.function.recommend;

/**
 * Posted task that runs refreshComplete() on the fragment's swipe refresh layout.
 */
class RecommendationRefreshRunnable implements Runnable {
    final RecommendationFragment fragment;

    RecommendationRefreshRunnable(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.swipeRefreshLayout.refreshComplete();
    }
}
