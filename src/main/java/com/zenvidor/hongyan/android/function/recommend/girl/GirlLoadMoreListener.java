/*
 * Forwards each load-more event from the recycler view, unchanged, to GirlFragment.loadMoreData,
 * so paging logic stays in the fragment.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class GirlLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {

    final GirlFragment fragment;

    GirlLoadMoreListener(GirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMoreData();
    }
}
