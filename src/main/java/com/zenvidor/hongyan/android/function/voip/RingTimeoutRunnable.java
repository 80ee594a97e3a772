/*
 * Counts seconds while a call rings, rescheduling itself every second on the activity's handler
 * until the count reaches 60.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class RingTimeoutRunnable implements Runnable {
    final SingleCallActivity activity;

    RingTimeoutRunnable(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ++this.activity.pendingCount;
        AppLogger.debug("hhq", "ring time runnable time:" + this.activity.pendingCount);
        // At the 30th tick a try-later toast appears once. The count lives on the activity, so
        // resetting pendingCount restarts the timeout.
        if (this.activity.pendingCount == 30) {
            ToastUtils2.showToast(this.activity.getString(R.string.str_please_call_later));
        }

        // At 60 ticks, about one minute, the call ends as NO_RESPONSE for an incoming call and
        // REMOTE_NO_RESPONSE otherwise, and no further run is posted.
        if (this.activity.pendingCount >= 60) {
            if (this.activity.callStatus == CallDirection.INCOMING.getValue()) {
                this.activity.onCallDisconnected(CallEndReason.NO_RESPONSE);
            } else {
                this.activity.onCallDisconnected(CallEndReason.REMOTE_NO_RESPONSE);
            }
        } else {
            this.activity.mHandler.postDelayed(this, 1000L);
        }

    }
}
