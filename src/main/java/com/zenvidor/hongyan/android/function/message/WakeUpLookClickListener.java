package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;

import io.rong.imlib.model.Conversation;

/**
 * Opens a private conversation with the person in the wake-up card, then closes the lock-screen
 * notice.
 */
class WakeUpLookClickListener implements View.OnClickListener {
    final LockedMsgNotificationActivity activity;
    final ExtentionValue.WakeUpOrOnlineValueBean bean;

    WakeUpLookClickListener(LockedMsgNotificationActivity activity, ExtentionValue.WakeUpOrOnlineValueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        sfApplication.getInstance().startConversation(activity.getApplicationContext(), Conversation.ConversationType.PRIVATE, this.bean.getBeautyId(), this.bean.getNickName());
        // Finishing after starting the conversation keeps the lock-screen notice off the back
        // stack.
        activity.finish();
    }
}
