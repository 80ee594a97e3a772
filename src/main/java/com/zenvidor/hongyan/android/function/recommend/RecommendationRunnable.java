/*
 * Posted task that asks the RecommendationFragment to request its headlines when it runs.
 */
package com.zenvidor.hongyan.android.function.recommend;

class RecommendationRunnable implements Runnable {
    final RecommendationFragment fragment;

    RecommendationRunnable(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.requestHeadlines();
    }
}
