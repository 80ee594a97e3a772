/*
 * Starts a private chat with the user from a wake-up notification, then closes the window. It uses
 * the window's context, with the bean's beauty ID as the target and its nickname as the title. Its
 * steps match ImOnlineChatClickListener's one for one, so both open the same kind of chat.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;

import io.rong.imlib.model.Conversation;

class ImWakeUpChatClickListener implements View.OnClickListener {
    final ExtentionValue.WakeUpOrOnlineValueBean valueBean;
    final OnlineNotificationWindow window;

    ImWakeUpChatClickListener(OnlineNotificationWindow notificationWindow, ExtentionValue.WakeUpOrOnlineValueBean wakeUpOrOnlineValueBean) {
        this.window = notificationWindow;
        this.valueBean = wakeUpOrOnlineValueBean;
    }

    @Override
    public void onClick(View v) {
        sfApplication.getInstance().startConversation(this.window.context, Conversation.ConversationType.PRIVATE, this.valueBean.getBeautyId(), this.valueBean.getNickName());
        this.window.closeWindow();
    }
}
