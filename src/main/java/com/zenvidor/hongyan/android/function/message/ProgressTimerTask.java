package com.zenvidor.hongyan.android.function.message;

import java.util.TimerTask;

/**
 * Counts idle timer ticks on the chat activity; once idleCount exceeds 3 while history is not
 * loading, it shows the loading layout on the UI thread and stops the timer.
 */
class ProgressTimerTask extends TimerTask {

    final ImConversationActivity activity;

    ProgressTimerTask(ImConversationActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.idleCount++;
        if (activity.idleCount > 3 && !activity.loadingHistory) {

            activity.loadingLayout.post(new ShowProgressRunnable(this));
            activity.stopUnreadTimer();
        }
    }
}
