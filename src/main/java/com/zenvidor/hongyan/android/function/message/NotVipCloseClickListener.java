package com.zenvidor.hongyan.android.function.message;

import android.view.View;

/**
 * Close button of the wake-up notice: closes the screen.
 */
class NotVipCloseClickListener implements View.OnClickListener {
    final NotVipNotificationActivity activity;

    NotVipCloseClickListener(NotVipNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing is all the close does; no result is set for the caller.
        this.activity.finish();
    }
}
