/*
 * Click handler for the refuse and accept buttons. Both buttons set targetUserId on the activity,
 * to 2 for refuse and 1 for accept. Refuse then finishes the screen, and accept runs
 * checkVipLimit.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.R;

class FakeCallButtonListener implements View.OnClickListener {

    final FakeCallActivity activity;

    FakeCallButtonListener(FakeCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.btn_refuse:
                activity.targetUserId = 2;
                // ringSeconds serves as a once-only flag, so requestCallInfo runs at most once per
                // activity, even after repeated taps or taps on both buttons.
                if (!activity.ringSeconds) {
                    activity.ringSeconds = true;
                    activity.requestCallInfo();
                }
                activity.finish();
                break;
            case R.id.btn_accept:
                activity.targetUserId = 1;
                if (!activity.ringSeconds) {
                    activity.ringSeconds = true;
                    activity.requestCallInfo();
                }
                activity.checkVipLimit();
                break;
            default:
                break;
        }
    }
}
