/*
 * Click listener that finishes the given notification activity whenever a view it is attached to
 * is clicked.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final NotVipNotificationActivity activity;

    FinishClickListener(NotVipNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
