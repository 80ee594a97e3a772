package com.zenvidor.hongyan.android.function.mine;

class HeroismRefreshRunnable implements Runnable {
    final HeroismActivity activity;

    HeroismRefreshRunnable(HeroismActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs after a 300 ms delay posted by setRefreshing to end the refresh animation.
        activity.refreshLayout.refreshComplete();
    }
}
