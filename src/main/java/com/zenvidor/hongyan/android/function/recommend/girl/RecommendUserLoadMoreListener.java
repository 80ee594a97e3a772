/*
 * Registered as the recycler view's OnLoadMoreRecyclerListener; it forwards each load-more event
 * to RecommendUserFragment.loadMore.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class RecommendUserLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {
    final RecommendUserFragment fragment;

    RecommendUserLoadMoreListener(RecommendUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadMore();
    }
}
