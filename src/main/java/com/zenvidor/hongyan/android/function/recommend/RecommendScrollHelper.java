/*
 * Reports tab state to RecommendFragment. isGirlTabSelected returns the fragment's pendingRefresh
 * flag. getCurrentTab returns a screen x offset in pixels, not a tab index: the first tab's center
 * minus 75dp, or 0 when that tab view is missing.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;
import android.widget.TabWidget;

import com.zenvidor.hongyan.android.utils.DensityUtils;

class RecommendScrollHelper implements com.zenvidor.hongyan.android.function.recommend.RecommendFragment.TabStateListener {
    /**
     * Outer class reference.
     */
    final RecommendFragment fragment;

    RecommendScrollHelper(RecommendFragment outer) {
        this.fragment = outer;
    }

    @Override
    public boolean isGirlTabSelected() {
        return this.fragment.pendingRefresh;
    }

    @Override
    public int getCurrentTab() {
        TabWidget tabWidget = this.fragment.tabHost.getTabWidget();

        /** Tab view. */
        View v = tabWidget.getChildTabViewAt(0);

        /** Get real position of the tab. */
        int[] location = new int[2];
        int left = 0;
        if (v != null) {
            v.getLocationOnScreen(location);
            // Example: a tab at screen x 100 and 200px wide has its center at 200; where 75dp is
            // 150px, the result is 50.
            left = location[0] + v.getWidth() / 2 - DensityUtils.dp2px(75.0F);
        }
        return left;
    }
}
