package com.zenvidor.hongyan.android.function.mine;

/**
 * Posted task that calls refreshComplete() on the fans screen's refresh layout.
 */
class FansRefreshTask implements Runnable {
    final FansActivity activity;

    FansRefreshTask(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.refreshComplete();
    }
}
