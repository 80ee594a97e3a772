package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;

import io.rong.imlib.model.Conversation;

/**
 * Same action as the look button, bound to the whole wake-up card.
 */
class WakeUpLayoutClickListener implements View.OnClickListener {
    final LockedMsgNotificationActivity activity;
    final ExtentionValue.WakeUpOrOnlineValueBean bean;

    WakeUpLayoutClickListener(LockedMsgNotificationActivity activity, ExtentionValue.WakeUpOrOnlineValueBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        sfApplication.getInstance().startConversation(activity.getApplicationContext(), Conversation.ConversationType.PRIVATE, this.bean.getBeautyId(), this.bean.getNickName());
        activity.finish();
    }
}
