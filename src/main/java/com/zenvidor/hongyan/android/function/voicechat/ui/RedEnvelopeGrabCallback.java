/*
 * Passed to VoiceChatManager.enterRoomWithCallback when a marquee item is clicked; on success it
 * clears the item view's animation and hides the view, and a failure leaves the item as it is.
 */
package com.zenvidor.hongyan.android.function.voicechat.ui;

import android.view.View;

import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;

class RedEnvelopeGrabCallback implements VoiceChatManager.VoiceChatEnterCallback {
    final RedEnvelopeRainView.MarqueeItem item;

    RedEnvelopeGrabCallback(RedEnvelopeRainView.MarqueeItem item) {
        this.item = item;
    }

    @Override
    public void onSuccess() {
        item.itemView.clearAnimation();
        item.itemView.setVisibility(View.GONE);
    }

    @Override
    public void onFail() {

    }
}
