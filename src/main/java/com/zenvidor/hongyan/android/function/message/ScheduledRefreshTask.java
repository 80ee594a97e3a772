/*
 * TimerTask that refreshes conversation data by calling requestChatTips and then
 * requestUserStatus. It runs on the Timer's own thread, not the main thread.
 */
package com.zenvidor.hongyan.android.function.message;

import java.util.TimerTask;

class ScheduledRefreshTask extends TimerTask {
    final ImConversationActivity activity;

    ScheduledRefreshTask(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestChatTips();
        activity.requestUserStatus();
    }
}
