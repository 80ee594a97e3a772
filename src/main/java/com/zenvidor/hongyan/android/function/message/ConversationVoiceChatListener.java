/*
 * On click, enters the voice chat room, passing the activity as context and the in-room value from
 * its beautyInfo. beautyInfo must be non-null by the time the view is clicked.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;

class ConversationVoiceChatListener implements View.OnClickListener {
    final ImConversationActivity activity;

    ConversationVoiceChatListener(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ImConversationActivity imConversationActivity = this.activity;
        VoiceChatManager.enterRoom(imConversationActivity, imConversationActivity.beautyInfo.getIn_room());
    }
}
