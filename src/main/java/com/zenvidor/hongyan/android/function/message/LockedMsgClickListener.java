/*
 * Handles a tap in LockedMsgNotificationActivity. It replies to a push message if one is set,
 * otherwise to a RongIM message, otherwise it opens the VoIP call through MainActivity.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;

class LockedMsgClickListener implements View.OnClickListener {

    final LockedMsgNotificationActivity activity;

    LockedMsgClickListener(LockedMsgNotificationActivity lockedMsgNotificationActivity){
        activity = lockedMsgNotificationActivity;
    }

    @Override
    public void onClick(View v) {
        // Only the first non-null of pushMessage, message and voipBean is acted on, and the
        // activity finishes even when all are null.
        if (activity.pushMessage != null) {
            activity.sendPushReply();
        } else if (activity.message != null) {
            activity.sendMessageReply();
        } else if (activity.voipBean != null) {
            MainActivity.startWithVoip(sfApplication.getAppContext(), activity.voipBean);
        }
        activity.finish();
    }
}
