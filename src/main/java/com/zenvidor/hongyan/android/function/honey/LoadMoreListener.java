/*
 * Asks the list loader for its next page when the RecyclerView reports it needs more; before
 * loadData has created a loader, the request is ignored.
 */
package com.zenvidor.hongyan.android.function.honey;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class LoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {
    final HoneyListActivity activity;

    LoadMoreListener(HoneyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.loader != null) {
            activity.loader.loadNextPage();
        }
    }
}
