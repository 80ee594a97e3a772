/*
 * Paging callback for HeroismActivity. It lets the swipe-refresh base class run first, then
 * forwards each outcome to the activity. Loaded pages go to showData with true, and errors go to
 * showData with null and false.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.common.list.SwipeRefreshPagingCallback;
import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;

import java.util.List;

class BeautyListCallback extends SwipeRefreshPagingCallback<BeautyBean> {
    final HeroismActivity activity ;
    BeautyListCallback(HeroismActivity activity, ListCallback callback, SwipeRefreshLayout refreshLayout){
        super(callback, refreshLayout);
        this.activity = activity ;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // Stops the refresh indicator only while the activity's loader still reports a request in
        // flight.
        if (activity.loader != null && activity.loader.isLoading()){
            activity.setRefreshing(false);
        }
        activity.showData(null, false);
    }

    @Override
    public void onRefresh(List<BeautyBean> items, int pageNo) {
        super.onRefresh(items, pageNo);
        // Shows the refresh as a success only when the loader is not loading.
        if (activity.loader != null && !activity.loader.isLoading()){
            activity.setRefreshing(true);
        }
        activity.showData(items, true);
    }

    @Override
    public void onAppend(List<BeautyBean> items, int pageNo) {
        // Each appended page is passed to showData alone; no merging with earlier pages happens
        // here.
        super.onAppend(items, pageNo);
        activity.showData(items, true);
    }

    @Override
    public void onRefreshError(String message) {
        super.onRefreshError(message);
        // Unlike onError, a refresh error does not touch the refreshing state here.
        activity.showData(null, false);
    }
}
