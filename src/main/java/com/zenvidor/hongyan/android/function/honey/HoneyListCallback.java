/*
 * Relays the loader's paging results to HoneyListActivity after the base
 * SwipeRefreshPagingCallback has handled them with the list callback it was given. Success paths
 * pass the list to showData. Error paths call showData with null and false, which shows the
 * no-network view.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.common.list.SwipeRefreshPagingCallback;
import com.zenvidor.hongyan.android.function.detail.bean.HoneyUserBean;

import java.util.List;

class HoneyListCallback extends SwipeRefreshPagingCallback<HoneyUserBean> {
    final HoneyListActivity activity;

    HoneyListCallback(HoneyListActivity activity, ListCallback listCallback, SwipeRefreshLayout refreshLayout) {
        super(listCallback, refreshLayout);
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // The pull header is closed as failed only while the loader still reports a refresh in
        // progress.
        if (activity.loader.isRefreshing()) {
            activity.finishRefresh(false);
        }
        activity.showData(null, false);
    }

    @Override
    public void onRefresh(List<HoneyUserBean> list, int pageno) {
        super.onRefresh(list, pageno);
        // The pull header is closed as successful once the loader no longer reports refreshing.
        if (!activity.loader.isRefreshing()) {
            activity.finishRefresh(true);
        }
        activity.showData(list, true);
    }

    @Override
    public void onAppend(List<HoneyUserBean> list, int pageno) {
        // showData hands this page to the adapter's onItems, which replaces the adapter's whole
        // list with it.
        super.onAppend(list, pageno);
        activity.showData(list, true);
    }

    @Override
    public void onRefreshError(String error) {
        super.onRefreshError(error);
        activity.showData(null, false);
    }
}
