/*
 * Relays paging results from AttentListRequest to the activity. Each hook runs the
 * SwipeRefreshPagingCallback handling first, then updates the screen through showList. Both error
 * hooks pass the activity's current users with success false, so the existing rows stay and the
 * no-network layout appears.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.common.list.SwipeRefreshPagingCallback;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;

import java.util.List;

class AttentListCallback extends SwipeRefreshPagingCallback<UserGirlBean> {
    final AttentListActivity activity;

    AttentListCallback(AttentListActivity activity, ListCallback<UserGirlBean> listCallback, SwipeRefreshLayout swipeRefreshLayout) {
        super(listCallback, swipeRefreshLayout);
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        activity.showList(activity.users, false);
    }

    @Override
    public void onRefresh(List<UserGirlBean> data, int total) {
        // The refresh indicator ends with update true only when the request no longer reports
        // loading. The page is then shown even if that check fails.
        super.onRefresh(data, total);
        if (!activity.request.isLoading())
            activity.finishRefresh(true);
        activity.showList(data, true);
    }

    @Override
    public void onAppend(List<UserGirlBean> data, int total) {
        // Appended pages go to showList without touching the pull-refresh indicator.
        super.onAppend(data, total);
        activity.showList(data, true);
    }

    @Override
    public void onRefreshError(String message) {
        super.onRefreshError(message);
        // On error finishRefresh runs only when the request reports it is not loading, the same
        // check as onRefresh.
        if (!activity.request.isLoading())
            activity.finishRefresh(false);
        activity.showList(activity.users, false);
    }
}
