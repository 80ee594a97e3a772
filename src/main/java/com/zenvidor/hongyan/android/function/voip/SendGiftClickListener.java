package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.detail.ChargeActivity;

/**
 * Buttons of the gift panel: send (opens charging when the balance is short), combo send, charge
 * and the count picker.
 */
class SendGiftClickListener extends ThrottledClickListener {
    final VoipSendGiftActivity activity;

    SendGiftClickListener(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_charge) {
            ChargeActivity.startForScene(activity, 2);
        } else if (id == R.id.btn_send_gift_give || id == R.id.btn_im_send) {
            // Nothing is sent until a gift is selected.
            if (activity.selectedGift == null) {
                return;
            }
            // The cost is count times unit gold. For example, 10 gifts at 30 gold need a balance
            // of at least 300, or else charging opens.
            if (activity.balance < activity.giftCount * activity.selectedGift.getGold()) {
                ChargeActivity.startForScene(activity, 2);
            } else {
                activity.queueGift();
            }
        } else if (id == R.id.repeat_send) {
            // Combo sends stop at 9999, and beyond that the button shows its limit text.
            if (activity.comboCount < 9999) {
                // A combo send checks only one gift's price against the balance, and does nothing
                // when it is short.
                if (activity.selectedGift != null && activity.balance >= activity.selectedGift.getGold()) {
                    activity.queueGift();
                }
            } else {
                activity.repeatSendButton.showLimitText();
            }
        } else if (id == R.id.gift_count_layout) {
            activity.showGiftCountPopup(v);
        }
    }
}
