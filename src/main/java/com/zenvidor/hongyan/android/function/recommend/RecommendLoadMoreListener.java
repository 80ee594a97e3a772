/*
 * Load-more hook that asks the RecommendationFragment for its next page by calling
 * loadRecommend(false); the pull-to-refresh handler passes true instead.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class RecommendLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {
    final RecommendationFragment fragment;

    RecommendLoadMoreListener(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadRecommend(false);
    }
}
