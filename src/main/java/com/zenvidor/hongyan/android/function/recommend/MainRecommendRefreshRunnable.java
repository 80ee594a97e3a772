/*
 * When run, asks MainRecommendFragment's recommend tab strip to refresh its tab styles.
 */
package com.zenvidor.hongyan.android.function.recommend;

class MainRecommendRefreshRunnable implements Runnable {

    final MainRecommendFragment mainFragment;

    MainRecommendRefreshRunnable(MainRecommendFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void run() {
        mainFragment.recommendTabs.refreshTabStyles();
    }

}
