/*
 * Opens the checkout screen from the invite detail screen and passes it the balance that is
 * available to withdraw.
 */
package com.zenvidor.hongyan.android.function.Invite;

import android.view.View;

class CheckOutClickListener implements View.OnClickListener {
    final InviteDetailActivity activity;

    CheckOutClickListener(InviteDetailActivity inviteDetailActivity) {
        this.activity = inviteDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // shareInfo stays null until the first share fetch succeeds, so a click before then opens
        // checkout with 0.
        float availableMoney = activity.shareInfo != null ? activity.shareInfo.getAvailable_money() : 0;
        CheckOutActivity.start(activity,availableMoney);

    }
}
