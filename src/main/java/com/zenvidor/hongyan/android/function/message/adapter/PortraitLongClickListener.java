/*
 * Forwards a long-press on the right-hand header of own messages to RongContext's conversation
 * behavior listener, with the sender's UserInfo.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

class PortraitLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final UIMessage message;

    PortraitLongClickListener(ChatMessageAdapter adapter, UIMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        if(RongContext.getInstance().getConversationBehaviorListener() != null) {
            UserInfo userInfo = null;
            // Cached UserInfo is preferred; otherwise a placeholder with only the sender id is
            // built, and an empty sender id passes null.
            if (!TextUtils.isEmpty(message.getSenderUserId())) {
                userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                if (userInfo == null) {
                    userInfo = new UserInfo(message.getSenderUserId(), null, null);
                }
            }

            return RongContext.getInstance().getConversationBehaviorListener().onUserPortraitLongClick(adapter.mContext, message.getConversationType(), userInfo);
        }
        // Unlike PortraitLongClickCallbackListener, the press counts as consumed when no behavior
        // listener is registered.
        return true;
    }
}
