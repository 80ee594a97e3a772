/*
 * Opens the girl detail screen for the charge screen's beautyId, turned into a string, whenever
 * the attached view is clicked.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

class ChargeAvatarClickListener implements View.OnClickListener {
    final ChargeActivity activity;

    ChargeAvatarClickListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GirlDetailActivity.start(activity.context, String.valueOf(activity.beautyId));
    }
}
