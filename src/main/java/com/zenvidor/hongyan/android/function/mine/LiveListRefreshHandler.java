/*
 * Feeds pages of live entries into the fragment's honey adapter. Both a refresh and an appended
 * page first go through the base paging callback and are then passed to onItems. Whether they
 * replace or extend the list is up to that adapter.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.support.v4.widget.SwipeRefreshLayout;

import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.common.list.SwipeRefreshPagingCallback;
import com.zenvidor.hongyan.android.function.live.bean.LiveBean;

import java.util.List;

class LiveListRefreshHandler extends SwipeRefreshPagingCallback<LiveBean> {
    final BeautyMineFragment fragment;

    LiveListRefreshHandler(BeautyMineFragment fragment, ListCallback listCallback, SwipeRefreshLayout refreshLayout) {
        super(listCallback, refreshLayout);
        this.fragment = fragment;
    }

    @Override
    public void onAppend(List<LiveBean> lives, int page) {
        super.onAppend(lives, page);
        this.fragment.honeyAdapter.onItems(lives);
    }

    @Override
    public void onRefresh(List<LiveBean> lives, int page) {
        super.onRefresh(lives, page);
        this.fragment.honeyAdapter.onItems(lives);
    }
}
