/*
 * Receives the broadcast-message list for a SingleCallActivity, stores any new messages and starts
 * their display, and reschedules the request after a failure.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.data.BroadcastMessageStore;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class BroadcastMsgCallback implements BaseRequest.ResponseListener<List<BroadcastMsg>> {
    final SingleCallActivity activity;

    BroadcastMsgCallback(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<BroadcastMsg> listdata) {
        // The fetch time is recorded on every success, even an empty one.
        activity.lastBroadcastTime = System.currentTimeMillis();
        if (listdata != null && listdata.size() > 0) {
            activity.broadcastLayout.setVisibility(View.VISIBLE);
            BroadcastMessageStore.getInstance().addMessages(listdata);
        }

        // Shows the next message if broadcasting was enabled or the marquee was idle.
        // broadcastEnabled is then cleared, so later successes trigger a display only while
        // broadcastIdle is set.
        if (activity.broadcastEnabled || activity.broadcastIdle) {
            activity.showNextBroadcast();
            activity.broadcastEnabled = false;
        }

    }

    @Override
    public void onError2(RequestError error) {
        // On failure a RetryRingRunnable bound to this same callback requests again after the
        // activity's broadcast interval.
        activity.mHandler.postDelayed(new RetryRingRunnable(this), activity.broadcastIntervalMs);
    }
}
