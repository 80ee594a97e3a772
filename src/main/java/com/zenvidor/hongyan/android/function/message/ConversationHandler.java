/*
 * Routes messages for the conversation activity by their what code, on the thread whose looper
 * this Handler was created on. Any code other than 1 or 5 is ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import android.os.Handler;
import android.os.Message;

import com.zenvidor.hongyan.android.function.message.bean.CommonTalkLimitsBean;

class ConversationHandler extends Handler {
    final ImConversationActivity activity;

    ConversationHandler(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // For code 1, msg.obj must be a CommonTalkLimitsBean, or the cast throws
                // ClassCastException.
                ImConversationActivity.dispatchTalkLimits(this.activity, (CommonTalkLimitsBean) msg.obj);
                return;
            case 5:
                // For code 5, nothing is read from the message; the activity recounts its unread
                // messages.
                this.activity.refreshUnreadCount();
                return;
            default:
                return;
        }
    }
}
