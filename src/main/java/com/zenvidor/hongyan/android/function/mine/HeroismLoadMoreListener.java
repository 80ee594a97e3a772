/*
 * Passes the list's load-more signal on to HeroismActivity's loader as loadSync, and does nothing
 * if the loader is null, as it is after onDestroy.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class HeroismLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {
    final HeroismActivity activity;

    HeroismLoadMoreListener(HeroismActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.loader != null) {
            activity.loader.loadSync();
        }
    }
}
