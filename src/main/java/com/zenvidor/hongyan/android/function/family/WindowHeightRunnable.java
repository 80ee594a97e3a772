/*
 * Gives BadgeManagerActivity's container a minimum height equal to the family window height minus
 * the title bar, the margin_10 dimension and the badge row.
 */
package com.zenvidor.hongyan.android.function.family;

import com.zenvidor.hongyan.android.R;

class WindowHeightRunnable implements Runnable {

    final BadgeManagerActivity activity;

    WindowHeightRunnable(BadgeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Heights are 0 before layout, so this must run after it; for example, 600 - 48 - 10 - 80
        // leaves 462 pixels.
        int height = activity.getResources().getDimensionPixelOffset(R.dimen.family_window_height)
                - activity.titleBar.getHeight()
                - activity.getResources().getDimensionPixelOffset(R.dimen.margin_10)
                - activity.badgeLayout.getHeight();
        // 设置最小高度
        activity.container.setMinimumHeight(height);
    }
}
