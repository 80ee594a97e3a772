/*
 * Starts a private chat with the notification's user, using the bean's beauty ID and nickname,
 * then finishes the non-VIP notification activity. It passes the application context, which
 * outlives the activity that is finished right after the chat starts.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;

import io.rong.imlib.model.Conversation;

class NotVipChatClickListener implements View.OnClickListener {
    final ExtentionValue.WakeUpOrOnlineValueBean valueBean;
    final NotVipNotificationActivity activity;

    NotVipChatClickListener(NotVipNotificationActivity notVipNotificationActivity, ExtentionValue.WakeUpOrOnlineValueBean wakeUpOrOnlineValueBean) {
        this.activity = notVipNotificationActivity;
        this.valueBean = wakeUpOrOnlineValueBean;
    }

    @Override
    public void onClick(View v) {
        sfApplication.getInstance().startConversation(this.activity.getApplicationContext(), Conversation.ConversationType.PRIVATE, this.valueBean.getBeautyId(), this.valueBean.getNickName());
        this.activity.finish();
    }
}
