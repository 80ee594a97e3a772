/*
 * Posted by finishRefresh with a 300 ms delay, it ends the pull-to-refresh animation on the
 * activity's refresh layout.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

/**
 * 下拉刷新完成，刷新界面UI
 */
class RefreshStopRunnable implements Runnable {
    final AttentListActivity activity;

    RefreshStopRunnable(AttentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.refreshComplete();
    }

}
