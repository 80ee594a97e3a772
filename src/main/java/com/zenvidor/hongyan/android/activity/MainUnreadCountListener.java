package com.zenvidor.hongyan.android.activity;

import io.rong.imkit.RongIM;

/**
 * Shows the unread message count on the message tab badge of the main screen.
 */
class MainUnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {
    final MainActivity activity;

    MainUnreadCountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageIncreased(int count) {
        // recommendBadge is the badge made for the message tab
        if (activity.recommendBadge == null) {
            // With no badge yet, the count is dropped rather than kept for later.
            return;
        }
        if (count > 0) {
            // Counts above 99 are capped, so 150 shows "99+".
            activity.recommendBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            activity.recommendBadge.show();
        } else {
            activity.recommendBadge.hide();
        }
    }
}
