/*
 * A click handler that opens HoneyActivity through its start method, passing the conversation
 * activity as context together with the current chatTargetId.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.honey.HoneyActivity;

class HoneyClickListener implements View.OnClickListener {
    final ImConversationActivity activity;

    HoneyClickListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HoneyActivity.start(this.activity, this.activity.chatTargetId);
    }
}
