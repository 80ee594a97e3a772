/*
 * Opens the detail screen of the girl whose ranking is listed when the list header is tapped,
 * using the beautyUid the list activity read from its launch intent.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;

class HeaderClickListener implements View.OnClickListener {
    final HoneyListActivity activity;

    HeaderClickListener(HoneyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GirlDetailActivity.start(activity, activity.beautyUid);
    }
}
