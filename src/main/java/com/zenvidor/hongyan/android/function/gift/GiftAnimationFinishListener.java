/*
 * Restores the send buttons when a gift animation finishes: the give button shows again and the
 * repeat-send button is hidden.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.view.View;

import com.zenvidor.hongyan.android.function.live.view.OnFinishListener;

class GiftAnimationFinishListener implements OnFinishListener {

    final SendGiftActivity activity;

    GiftAnimationFinishListener(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.giveButton.setVisibility(View.VISIBLE);
        activity.repeatSendButton.setVisibility(View.GONE);
    }

}
