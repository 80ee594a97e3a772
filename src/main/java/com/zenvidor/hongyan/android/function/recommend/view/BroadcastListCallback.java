/*
 * Receives the broadcast message list for RecommendationTopPartView, stores it with the time it
 * arrived, and starts the ticker when nothing is scrolling.
 */
package com.zenvidor.hongyan.android.function.recommend.view;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class BroadcastListCallback implements BaseRequest.ResponseListener<List<BroadcastMsg>> {
    final RecommendationTopPartView owner;

    BroadcastListCallback(RecommendationTopPartView recommendationTopPartView) {
        owner = recommendationTopPartView;
    }

    @Override
    public void onError2(RequestError requestError) {
    }

    @Override
    public void onSuccess(List<BroadcastMsg> list) {
        if (list != null) {
            owner.broadcastMsgs = list;
            owner.lastBroadcastTime = System.currentTimeMillis();
        }
        // Playback starts here only on the first load or when the queue had run dry; otherwise the
        // scroll-end listener pulls the next message itself.
        if (owner.firstLoad || owner.idle) {
            owner.showNextMessage();
            owner.firstLoad = false;
        }
    }
}
