/*
 * Opens the profile of the conversation's other participant when their left-hand header is tapped,
 * choosing the screen by the role in the adapter's otherUserInfo.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;

import io.rong.imkit.model.UIMessage;

class PortraitClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final UIMessage message;

    PortraitClickListener(ChatMessageAdapter adapter, UIMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until otherUserInfo is set or when the message has no sender id. The opened
        // profile uses otherUserInfo's id, not the sender id.
        if(adapter.otherUserInfo != null && !TextUtils.isEmpty(message.getSenderUserId())) {
            // Role 0 opens OtherUserActivity with a "uid" extra, role 1 opens GirlDetailActivity,
            // and any other role does nothing.
            if(adapter.otherUserInfo.getRole() == 0){
                Intent intent = new Intent(adapter.mContext, OtherUserActivity.class);
                intent.putExtra("uid", adapter.otherUserInfo.getUserId());
                adapter.mContext.startActivity(intent);
            }else if(adapter.otherUserInfo.getRole() == 1){
                GirlDetailActivity.start(adapter.mContext, adapter.otherUserInfo.getUserId());
            }
        }
    }
}
