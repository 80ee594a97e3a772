/*
 * Load-more hook for the recycler list: it calls loadSync on the HoneyFriendActivity's loader, and
 * does nothing while that loader is null.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class LoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {
    final HoneyFriendActivity activity;

    LoadMoreListener(HoneyFriendActivity honeyFriendActivity) {
        this.activity = honeyFriendActivity;
    }

    @Override
    public void onLoadMore() {
        if (activity.loader != null) {
            activity.loader.loadSync();
        }
    }
}
