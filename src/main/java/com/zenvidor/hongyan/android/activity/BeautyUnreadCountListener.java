package com.zenvidor.hongyan.android.activity;

import io.rong.imkit.RongIM;

/**
 * Shows the unread message count on the message tab badge.
 */
class BeautyUnreadCountListener implements RongIM.OnReceiveUnreadCountChangedListener {
    final BeautyMainActivity activity;

    BeautyUnreadCountListener(BeautyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageIncreased(int count) {
        // With no badge yet, the count is dropped rather than kept for later.
        if (activity.unreadBadge == null) {
            return;
        }
        if (count > 0) {
            // Counts above 99 are capped, so 150 shows "99+".
            activity.unreadBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            activity.unreadBadge.show();
        } else {
            activity.unreadBadge.hide();
        }
    }
}
