/*
 * Listens for the scrolling text view to finish a scroll pass and then calls the conversation
 * activity's updateBroadcastUI, so the end of each pass triggers a banner update.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

class BroadcastScrollEndListener implements ScrollForeverTextView.ScrollEndListener {
    final ImConversationActivity activity;

    BroadcastScrollEndListener(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override // com.zenvidor.hongyan.android.view.ScrollForeverTextView.ScrollEndListener
    public void onScrollEnd() {
        this.activity.updateBroadcastUI();
    }
}
