/*
 * Click listener that closes its LockedMsgNotificationActivity by calling finish, whichever view
 * was clicked.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class LockedMsgNotificationClickListener implements View.OnClickListener {
    final LockedMsgNotificationActivity activity;

    LockedMsgNotificationClickListener(LockedMsgNotificationActivity lockedmsgnotificationactivity) {
        activity = lockedmsgnotificationactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
