package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.live.view.OnFinishListener;

/**
 * When the combo countdown ends, the normal send buttons come back.
 */
class GiftAnimationListener implements OnFinishListener {
    final VoipSendGiftActivity activity;

    GiftAnimationListener(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Both views change together so that exactly one of the combo button and the send row is
        // visible.
        activity.repeatSendButton.setVisibility(View.GONE);
        activity.imSendLayout.setVisibility(View.VISIBLE);
    }
}
