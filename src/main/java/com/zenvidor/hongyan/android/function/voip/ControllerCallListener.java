/*
 * Forwards call controller mode changes to the SingleCallActivity as a delayed check.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.voip.controller.BaseCallController;

class ControllerCallListener implements BaseCallController.ModeListener {
    final SingleCallActivity activity;

    ControllerCallListener(SingleCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModeChanged(boolean connected, boolean vipRequired) {
       // The check is deferred 2 seconds on the activity's handler, so DelayedVipCheckRunnable
       // reads VIP status at that later moment rather than now.
       activity.mHandler.postDelayed(new DelayedVipCheckRunnable(this ,vipRequired,connected), 2000L);
    }
}
