/*
 * Sets RecommendedFragment's page value to 15% of the list width and then starts the list refresh;
 * with a width of 1080 pixels, page becomes 162.
 */
package com.zenvidor.hongyan.android.function.recommend;

class RecommendedLayoutListener implements Runnable {
    final RecommendedFragment recommendedFragment;

    RecommendedLayoutListener(RecommendedFragment fragment) {
        this.recommendedFragment = fragment;
    }

    @Override
    public void run() {
        recommendedFragment.page = (int) (recommendedFragment.recyclerView.getWidth() * 0.15f);
        recommendedFragment.recyclerView.startRefresh();
    }

}
