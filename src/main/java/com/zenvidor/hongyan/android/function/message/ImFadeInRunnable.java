/*
 * Sets the conversation activity's hongyanbiNum view to full opacity (alpha 1.0) when run, ending
 * any partial transparency.
 */
package com.zenvidor.hongyan.android.function.message;

class ImFadeInRunnable implements Runnable {
    final ImConversationActivity activity;

    ImFadeInRunnable(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override
    public void run() {
        this.activity.hongyanbiNum.setAlpha(1.0f);
    }
}
