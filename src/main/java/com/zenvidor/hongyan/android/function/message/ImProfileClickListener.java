/*
 * Opens the chat partner's profile from the conversation screen and picks the screen by the loaded
 * user's role. Role 1 goes to GirlDetailActivity and role 0 to OtherUserActivity, both with the
 * chat target ID. A click does nothing until userInfo has loaded, and nothing for any other role
 * value.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;

class ImProfileClickListener implements View.OnClickListener {
    final ImConversationActivity activity;

    ImProfileClickListener(ImConversationActivity imConversationActivity) {
        this.activity = imConversationActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.userInfo != null) {
            if (this.activity.userInfo.getRole() == 1) {
                GirlDetailActivity.start(this.activity, this.activity.chatTargetId);
            } else if (this.activity.userInfo.getRole() == 0) {
                OtherUserActivity.startByUid(this.activity, this.activity.chatTargetId);
            }
        }
    }
}
