/*
 * Paging callback that lets the base SwipeRefreshPagingCallback handle each result first, then
 * forwards it to the HoneyFriendActivity. Refreshes and appends pass the new items to showData
 * with true, and both error paths pass null with false. The activity's refreshing flag is changed
 * only according to whether its loader exists and is loading.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.common.list.SwipeRefreshPagingCallback;

import java.util.List;

class HoneyFriendListCallback extends SwipeRefreshPagingCallback<BeautyBean> {
    final HoneyFriendActivity activity;

    HoneyFriendListCallback(HoneyFriendActivity honeyFriendActivity, ListCallback listCallback, SwipeRefreshLayout refreshView) {
        super(listCallback, refreshView);
        this.activity = honeyFriendActivity;
    }

    @Override
    public void onError(String str) {
        super.onError(str);
        // The flag is cleared only while the loader still reports loading; a null loader skips
        // this.
        if (activity.loader != null && activity.loader.isLoading()) {
            activity.setRefreshing(false);
        }
        activity.showData(null, false);
    }

    @Override
    public void onRefresh(List<BeautyBean> list, int i) {
        super.onRefresh(list, i);
        // Refreshing is set true only when a loader exists and is not currently loading.
        if (!(activity.loader == null || activity.loader.isLoading())) {
            activity.setRefreshing(true);
        }
        activity.showData(list, true);
    }

    @Override
    public void onAppend(List<BeautyBean> list, int i) {
        super.onAppend(list, i);
        activity.showData(list, true);
    }

    @Override
    public void onRefreshError(String str) {
        super.onRefreshError(str);
        activity.showData(null, false);
    }
}
