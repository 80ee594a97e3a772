/*
 * Receives the profile list requested by loadGirls and, when it is non-empty, gives it to the
 * adapter, shows the list and its title, and attaches the adapter to the RecyclerView.
 */
package com.zenvidor.hongyan.android.function.recommend.view;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.VideoAuthenticateGirlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class VideoGirlListCallback implements BaseRequest.ResponseListener<List<VideoAuthenticateGirlBean>> {
    final RecommendationTopPartView owner;

    VideoGirlListCallback(RecommendationTopPartView recommendationTopPartView) {
        owner = recommendationTopPartView;
    }

    @Override
    public void onError2(RequestError requestError) {
    }

    @Override
    public void onSuccess(List<VideoAuthenticateGirlBean> list) {
        // A null or empty result leaves the list and title as they were, so nothing changes until
        // some load returns data.
        if (list != null && list.size() != 0) {
            owner.girlAdapter.setVideos(list);
            owner.girlAdapter.setOnItemClickListener(owner.itemClickListener);
            owner.girlList.setVisibility(View.VISIBLE);
            owner.titleView.setVisibility(View.VISIBLE);
            // The adapter is attached only after its data is set, so the first bind already uses
            // the loaded items.
            owner.girlList.setAdapter(owner.girlAdapter);
        }
    }
}
