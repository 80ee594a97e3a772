/*
 * Connects the paged fans loader to the fans screen. Each override lets the base class run first,
 * then passes the users to showData with a success flag. On a failure it passes null with the flag
 * false.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.common.list.SwipeRefreshPagingCallback;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;

import java.util.List;

class FansListCallback extends SwipeRefreshPagingCallback<UserGirlBean> {
    final FansActivity activity;

    FansListCallback(FansActivity activity, ListCallback listCallback, SwipeRefreshLayout refreshLayout) {
        super(listCallback, refreshLayout);
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // The activity's refresh state is turned off only when the loader exists and holds no
        // items.
        if(this.activity.loader != null && this.activity.loader.isEmpty()) {
            this.activity.setRefreshing(false);
        }

        this.activity.showData(null, false);
    }

    @Override
    public void onRefresh(List<UserGirlBean> users, int page) {
        super.onRefresh(users, page);
        // When the loader already holds items, the activity's refreshing state is switched on.
        if(this.activity.loader != null && !this.activity.loader.isEmpty()) {
            this.activity.setRefreshing(true);
        }

        // hide the header by pulling the list up over it
        if(this.activity.header.getVisibility() == View.VISIBLE && this.activity.header.getChildCount() != 0) {
            // The negative top padding equals the header height, so a 120px header gives -120;
            // once the header is gone the visibility check fails and later refreshes skip this.
            this.activity.listView.setPadding(0, -this.activity.header.getHeight(), 0, 0);
            this.activity.header.setVisibility(View.GONE);
        }

        this.activity.showData(users, true);
    }

    @Override
    public void onAppend(List<UserGirlBean> users, int page) {
        super.onAppend(users, page);
        this.activity.showData(users, true);
    }

    @Override
    public void onRefreshError(String message) {
        super.onRefreshError(message);
        // A refresh failure reaches showData the same way as a load failure, with no users.
        this.activity.showData(null, false);
    }
}
