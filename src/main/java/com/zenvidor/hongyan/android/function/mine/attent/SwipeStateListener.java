/*
 * Keeps canRefresh false from a row's swipe start until its swipe end, so PullRefreshHandler
 * refuses a pull refresh while a row is dragged sideways. Each transition is also logged.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenuListView;

class SwipeStateListener implements SwipeMenuListView.OnSwipeListener {
    final AttentListActivity activity;

    SwipeStateListener(AttentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeEnd(int position) {
        activity.canRefresh = true;
        AppLogger.debug("swip end");
    }

    @Override
    public void onSwipeStart(int position) {
        activity.canRefresh = false;
        AppLogger.debug("swipe start");
    }
}
