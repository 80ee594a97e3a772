/*
 * Asks the fans loader for its next page when the recycler view reaches its end; before the loader
 * exists the request is ignored.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class FansLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {
    final FansActivity activity;

    FansLoadMoreListener(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if(this.activity.loader != null) {
            this.activity.loader.loadNextPage();
        }

    }
}
