/*
 * Starts a private chat with the user named in an online notification, then closes the window. It
 * uses the window's context, with the bean's beauty ID as the target and its nickname as the
 * title. The window is closed on every click, and always after the chat has been started.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;

import io.rong.imlib.model.Conversation;

class ImOnlineChatClickListener implements View.OnClickListener {
    final ExtentionValue.WakeUpOrOnlineValueBean valueBean;
    final OnlineNotificationWindow window;

    ImOnlineChatClickListener(OnlineNotificationWindow notificationWindow, ExtentionValue.WakeUpOrOnlineValueBean wakeUpOrOnlineValueBean) {
        this.window = notificationWindow;
        this.valueBean = wakeUpOrOnlineValueBean;
    }

    @Override
    public void onClick(View v) {
        sfApplication.getInstance().startConversation(this.window.context, Conversation.ConversationType.PRIVATE, this.valueBean.getBeautyId(), this.valueBean.getNickName());
        this.window.closeWindow();
    }
}
