/*
 * Handles a click on an ImConversationActivity's guide dialog by dismissing the dialog first and
 * then asking the activity to load its chat users.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class ConversationActivityClickListener implements View.OnClickListener {
    final ImConversationActivity activity;

    ConversationActivityClickListener(ImConversationActivity conversationactivity) {
        activity = conversationactivity;
    }

    @Override
    public void onClick(View view) {
        activity.guideDialog.dismiss();
        activity.loadChatUsers();
    }
}
