/*
 * Forwards the recycler view's load-more signal to the fragment's replay adapter, which fetches
 * the next page itself.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class BeautyMineLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {
    final BeautyMineFragment fragment;

    BeautyMineLoadMoreListener(BeautyMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.replayAdapter.loadMore();
    }
}
