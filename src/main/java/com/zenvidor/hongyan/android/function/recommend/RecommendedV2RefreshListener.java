/*
 * Load-more handler for RecommendedFragmentV2's list that hands the request straight back to the
 * supplied DataLoader by calling load.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.renrerel.devkit.recyclerview.DataLoader;
import com.renrerel.devkit.recyclerview.LoadMoreListener;

class RecommendedV2RefreshListener implements LoadMoreListener {

    final RecommendedFragmentV2 recommendedV2Fragment;

    RecommendedV2RefreshListener(RecommendedFragmentV2 fragment) {
        this.recommendedV2Fragment = fragment;
    }

    @Override
    public void onLoadMore(DataLoader loader) {
        loader.load();
    }

}
