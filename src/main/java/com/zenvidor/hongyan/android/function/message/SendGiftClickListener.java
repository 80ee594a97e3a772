/*
 * A throttled click handler that opens SendGiftActivity for the current chat target.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.gift.SendGiftActivity;

class SendGiftClickListener extends ThrottledClickListener {
    final ImConversationActivity activity;

    SendGiftClickListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        // chatTargetId is passed both as a string and parsed as an int, so it must be a decimal
        // integer string or parseInt throws NumberFormatException.
        SendGiftActivity.start(this.activity, this.activity.chatTargetId, 1, Integer.parseInt(this.activity.chatTargetId));
    }
}
