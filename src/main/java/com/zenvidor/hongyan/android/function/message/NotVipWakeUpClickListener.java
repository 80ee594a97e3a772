/*
 * Opens a private chat with the wake-up notification's user, using the bean's beauty ID as the
 * target and its nickname as the title. It uses the application context, then finishes the non-VIP
 * notification activity. Its steps are the same as NotVipChatClickListener's.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;

import io.rong.imlib.model.Conversation;

class NotVipWakeUpClickListener implements View.OnClickListener {
    final ExtentionValue.WakeUpOrOnlineValueBean valueBean;
    final NotVipNotificationActivity activity;

    NotVipWakeUpClickListener(NotVipNotificationActivity notVipNotificationActivity, ExtentionValue.WakeUpOrOnlineValueBean wakeUpOrOnlineValueBean) {
        this.activity = notVipNotificationActivity;
        this.valueBean = wakeUpOrOnlineValueBean;
    }

    @Override
    public void onClick(View v) {
        sfApplication.getInstance().startConversation(this.activity.getApplicationContext(), Conversation.ConversationType.PRIVATE, this.valueBean.getBeautyId(), this.valueBean.getNickName());
        this.activity.finish();
    }
}
