/*
 * A click handler that records the chat target in ShowRecordManager and then hides the warning
 * tips layout.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.db.ShowRecordManager;

class ConversationHideClickListener implements View.OnClickListener {
    final ImConversationActivity activity;

    ConversationHideClickListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The database is fetched lazily and cached on the activity, so the first click fills
        // chatDatabase and later clicks reuse it.
        if (this.activity.chatDatabase == null) {
            this.activity.chatDatabase = ShowRecordManager.getInstance();
        }
        this.activity.chatDatabase.insertShowRecord(this.activity.chatTargetId);
        this.activity.warnTipsLayout.setVisibility(View.GONE);
    }
}
