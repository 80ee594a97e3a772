/*
 * Broadcast receiver that opens a screen based on the received intent, but only while the Rong IM
 * client is CONNECTED. Otherwise it forwards the same intent to PermissionActivity. Extension
 * intents carry a parcelable ExtentionMessage whose type chooses the visited list, a fake call in
 * MainActivity or a private conversation. Other intents open a private conversation using the
 * targetId and title extras.
 */
package com.zenvidor.hongyan.android.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.activity.PermissionActivity;
import com.zenvidor.hongyan.android.function.detail.BeautyVisitedListActivity;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class NotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any status other than CONNECTED sends the intent, extras included, to
        // PermissionActivity.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            if (intent.getBooleanExtra("isExtentionMessage", false)) {
                ExtentionMessage extentionMessage = (ExtentionMessage) intent.getParcelableExtra("extentionMessage");
                // A missing extension message ends handling without any action.
                if (extentionMessage == null) {
                    return;
                }
                // Extension types other than 3, 4 and 9 do nothing.
                if (extentionMessage.getType() == 3) {
                    BeautyVisitedListActivity.startActivity(sfApplication.getAppContext());
                } else if (extentionMessage.getType() == 4) {
                    MainActivity.startWithFakeCall(sfApplication.getAppContext(), ExtentionValue.parseValue(extentionMessage.getMsgInfo(), ExtentionValue.FakeCallValueBean.class));
                } else if (extentionMessage.getType() == 9) {
                    ExtentionValue.WakeUpOrOnlineValueBean wakeUpOrOnlineValueBean = ExtentionValue.parseValue(extentionMessage.getMsgInfo(), ExtentionValue.WakeUpOrOnlineValueBean.class);
                    // Type 9 opens a private conversation with the beauty id and nickname parsed
                    // from msgInfo.
                    sfApplication.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, wakeUpOrOnlineValueBean.getBeautyId(), wakeUpOrOnlineValueBean.getNickName());
                }
            } else {
                String targetId = intent.getStringExtra("targetId");
                intent.getStringExtra("url");
                String title = intent.getStringExtra("title");
                sfApplication.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
            }
        } else {
            // The received intent is reused, so its extras reach PermissionActivity.
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
            intent.setClass(context, PermissionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
