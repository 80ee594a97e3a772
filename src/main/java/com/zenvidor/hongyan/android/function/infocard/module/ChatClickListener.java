/*
 * Click handler for the chat row. It opens a private conversation with the stored user id and name
 * through the application singleton, then dismisses the owning card.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.content.Context;
import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;

import io.rong.imlib.model.Conversation;

/**
 * 点击打开私聊会话
 *
 */
class ChatClickListener implements View.OnClickListener{
    
    final ChatModule module;
    final Context context;
    final String userId;
    final String userName;

    ChatClickListener(ChatModule module, Context context, String userId, String userName) {
        this.module = module;
        this.context = context;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        sfApplication.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, userId,userName);

        // The card is closed only after the conversation start call has returned.
        module.card.dismiss();
    }
}
