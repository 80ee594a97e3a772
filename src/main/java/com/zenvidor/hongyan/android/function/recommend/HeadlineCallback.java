/*
 * Handles the reply to a headline broadcast request by writing straight into
 * RecommendationFragment's fields. On success it records the request time, keeps a non-empty list
 * and shows the message bar, and may start the next headline. On error it schedules the fragment's
 * headline runnable again after the usual interval.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class HeadlineCallback implements BaseRequest.ResponseListener<List<BroadcastMsg>> {

    final RecommendationFragment fragment;

    HeadlineCallback(RecommendationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<BroadcastMsg> data) {
        fragment.lastRequestTime = System.currentTimeMillis();
        AppLogger.log("dza", "===requestHeadlineData onSuccess===");
        // A null or empty reply keeps the previous list and leaves the bar's visibility unchanged.
        if (data != null && data.size() > 0) {
            fragment.msgLayout.setVisibility(View.VISIBLE);
            fragment.broadcastMsgs = data;
        }
        // The next headline is shown only on a refresh or after the queue ran dry. The refresh
        // flag is then cleared, so later successes only replace the stored list.
        if (fragment.isRefreshEnabled || fragment.msgQueueEmpty) {
            AppLogger.log("dza", "===requestHeadlineData isFirstGetMsg || isStopScroll===");
            fragment.showNextHeadline();
            fragment.isRefreshEnabled = false;
        }
        AppLogger.log("dza", "===requestHeadlineData isFirstGetMsg || isStopScroll after===");
    }

    @Override
    public void onError2(RequestError error) {
        fragment.handler.postDelayed(fragment.headlineRunnable, fragment.headlineIntervalMs);
    }
}
