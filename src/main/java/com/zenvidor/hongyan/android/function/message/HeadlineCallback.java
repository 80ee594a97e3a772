/*
 * Handles the result of the headline broadcast request for the conversation screen. On success it
 * records the time, shows the broadcast bar and adds any non-empty batch to the shared broadcast
 * store. It then refreshes the broadcast display if the activity's flag or empty state calls for
 * it. On failure it posts the activity's headline runnable again after the activity's interval.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.data.BroadcastMessageStore;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class HeadlineCallback implements BaseRequest.ResponseListener<List<BroadcastMsg>> {
    final ImConversationActivity activity;

    HeadlineCallback(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<BroadcastMsg> broadcastMsgs) {
        // The time is recorded even when the returned list is null or empty.
        activity.lastHeadlineTime = System.currentTimeMillis();
        AppLogger.debug("dza", "===requestHeadlineData onSuccess===");

        if (broadcastMsgs != null && broadcastMsgs.size() > 0) {
            activity.msgLayout.setVisibility(View.VISIBLE);
            BroadcastMessageStore.getInstance().addMessages(broadcastMsgs);
        }
        if (activity.headlineEnabled || activity.broadcastEmpty) {
            AppLogger.debug("dza", "===requestHeadlineData isFirstGetMsg || isStopScroll===");
            activity.updateBroadcastUI();
            // Once the flag is cleared, later successes refresh the display only while
            // broadcastEmpty is true.
            activity.headlineEnabled = false;
        }
        AppLogger.debug("dza", "===requestHeadlineData isFirstGetMsg || isStopScroll after===");
    }

    @Override
    public void onError2(RequestError requestError) {
        // Failure leaves lastHeadlineTime at the last successful request.
        activity.delayHandler.postDelayed(activity.headlineRunnable, activity.headlineInterval);
    }
}
