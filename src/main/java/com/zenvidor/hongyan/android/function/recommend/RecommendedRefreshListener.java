/*
 * Load-more handler for RecommendedFragment's list that simply asks the supplied DataLoader to
 * load the next data, adding no checks of its own.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.renrerel.devkit.recyclerview.DataLoader;
import com.renrerel.devkit.recyclerview.LoadMoreListener;

class RecommendedRefreshListener implements LoadMoreListener {
    final RecommendedFragment recommendedFragment;

    RecommendedRefreshListener(RecommendedFragment fragment) {
        this.recommendedFragment = fragment;
    }

    @Override
    public void onLoadMore(DataLoader loader) {
        loader.load();
    }

}
