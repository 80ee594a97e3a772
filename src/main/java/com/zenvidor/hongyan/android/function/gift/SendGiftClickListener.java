/*
 * Dispatches throttled clicks on the gift screen: the charge link, the give and IM send buttons,
 * repeat send, and the count picker.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.detail.ChargeActivity;

class SendGiftClickListener extends ThrottledClickListener {

    final SendGiftActivity activity;

    SendGiftClickListener(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        int id = v.getId();
        // The charge link, like a short balance below, opens ChargeActivity with scene 2.
        if (id == R.id.tv_charge) {
            ChargeActivity.startForScene(activity.getBaseContext(), 2);
        } else if (id == R.id.btn_send_gift_give || id == R.id.btn_im_send) {
            // The balance check runs only when the anonymous flag is set and a gift is selected.
            // The cost is count times unit gold, so 3 gifts at 199 need a balance of at least 597.
            // Otherwise sendGift is called without any check here.
            if (activity.anonymous && activity.selectedGift != null) {
                if (activity.balance < (activity.giftCount * activity.selectedGift.getGold())) {
                    ChargeActivity.startForScene(activity.getBaseContext(), 2);
                } else {
                    activity.sendGift();
                }
            } else {
                activity.sendGift();
            }
        } else if (id == R.id.repeat_send) {
            // Repeat send is capped below 9999 combos, and at the cap only the limit text shows.
            // Each repeat needs the gold of one gift, and a short balance makes the tap do
            // nothing.
            if (activity.comboCount < 9999) {
                if (activity.selectedGift != null) {
                    if (activity.balance < activity.selectedGift.getGold()) {
                        return;
                    }
                    activity.sendGift();
                }
            } else {
                activity.repeatSendButton.showLimitText();
            }
        } else if (id == R.id.gift_count_layout) {
            activity.showCountPopup(v);
        }
    }

}
