/*
 * Forwards a long-press on the left-hand header to RongContext's conversation behavior listener,
 * together with the sender's UserInfo.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

class PortraitLongClickCallbackListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;
    final UIMessage message;

    PortraitLongClickCallbackListener(ChatMessageAdapter adapter, UIMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        // Without a registered behavior listener, the press is not consumed (false).
        if(RongContext.getInstance().getConversationBehaviorListener() != null) {
            UserInfo userInfo = null;
            // Uses cached UserInfo for the sender, or a placeholder carrying only the id. An empty
            // sender id passes null.
            if (!TextUtils.isEmpty(message.getSenderUserId())) {
                userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
                if (userInfo == null) {
                    userInfo = new UserInfo(message.getSenderUserId(), null, null);
                }
            }

            // The behavior listener's return value decides whether the press counts as consumed.
            return RongContext.getInstance().getConversationBehaviorListener().onUserPortraitLongClick(adapter.mContext, message.getConversationType(), userInfo);
        }
        return false;
    }
}
