/*
 * Runnable that calls the conversation activity's updateHeadline each time it runs.
 */
package com.zenvidor.hongyan.android.function.message;

class ReloadTask implements Runnable {
    final ImConversationActivity activity;

    ReloadTask(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateHeadline();
    }
}
