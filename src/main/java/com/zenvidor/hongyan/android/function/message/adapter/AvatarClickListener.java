/*
 * Click handler for a chat message's avatar that passes the sender to the conversation behavior
 * listener registered with the Rong context, and does nothing when no listener is set. A message
 * with no sender id is reported with null user info. Otherwise the cached UserInfo is looked up
 * first.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

class AvatarClickListener implements View.OnClickListener {

    final ChatMessageAdapter owner;
    final UIMessage message;

    AvatarClickListener(ChatMessageAdapter owner, UIMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (RongContext.getInstance().getConversationBehaviorListener() != null) {
            if (TextUtils.isEmpty(message.getSenderUserId())) {
                RongContext.getInstance().getConversationBehaviorListener().onUserPortraitClick(owner.mContext, message.getConversationType(), null);
            } else {
                UserInfo info = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                // On a cache miss the listener still gets a UserInfo holding the sender id, with
                // null name and portrait, so it can tell who was clicked.
                if (info == null) {
                    info = new UserInfo(message.getSenderUserId(), null, null);
                }
                RongContext.getInstance().getConversationBehaviorListener()
                        .onUserPortraitClick(owner.mContext, message.getConversationType(), info);
            }
        }
    }
}
