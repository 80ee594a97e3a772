/*
 * Refresh source for RecommendedFragmentV2's list: each refresh sends a BeautyListRequest to the
 * beauty_listsV2 endpoint and routes the reply to a new RecommendedV2LoadCallback tied to this
 * loader and the given adapter.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BeautyListRequest;
import com.renrerel.devkit.recyclerview.DataCallback;
import com.renrerel.devkit.recyclerview.RefreshListener;

class RecommendedV2Loader implements RefreshListener {

    final RecommendedFragmentV2 recommendedV2Fragment;

    RecommendedV2Loader(RecommendedFragmentV2 fragment) {
        this.recommendedV2Fragment = fragment;
    }

    @Override
    public void onRefresh(DataCallback adapter) {
        String url = ApiUrls.apiUrl("beauty_listsV2");
        // Passes 1 as the last request argument where BeautyListLoader passes 0.
        BeautyListRequest beautyListRequest = new BeautyListRequest(url, new RecommendedV2LoadCallback(this, adapter), 1);
        beautyListRequest.refresh();
    }

}
