/*
 * Delayed step posted by finishRefresh: after 300 ms it tells the pull-to-refresh frame that
 * refreshing is complete.
 */
package com.zenvidor.hongyan.android.function.honey;

class RefreshStopTask implements Runnable {
    final HoneyListActivity activity;

    RefreshStopTask(HoneyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.refreshComplete();
    }
}
