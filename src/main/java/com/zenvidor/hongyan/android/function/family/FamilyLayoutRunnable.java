/*
 * Sizes changeContainer so it fills what the family window leaves after the title bar, the badge
 * row, the family detail block and a bottom margin.
 */
package com.zenvidor.hongyan.android.function.family;

import com.zenvidor.hongyan.android.R;

class FamilyLayoutRunnable implements Runnable {

    final FamilyActivity activity;

    FamilyLayoutRunnable(FamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int windowHeight = activity.getResources().getDimensionPixelOffset(R.dimen.family_window_height);
        // View heights read here are 0 until layout has run, so this must execute after the views
        // are laid out.
        int titleBarHeight = activity.titleBar.getHeight();
        int bottomMargin = activity.getResources().getDimensionPixelOffset(R.dimen.margin_10);
        int badgeHeight = activity.badgeLayout.getHeight();
        int familyHeight = activity.familyDetailLayout.getHeight();
        // For example, 600 - 48 - 80 - 10 - 200 gives 262 pixels.
        int containerHeight = windowHeight - titleBarHeight - badgeHeight - bottomMargin - familyHeight;
        // 设置最小高度
        activity.changeContainer.setMinimumHeight(containerHeight);
    }
}
