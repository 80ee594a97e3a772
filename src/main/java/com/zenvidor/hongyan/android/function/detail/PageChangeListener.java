package com.zenvidor.hongyan.android.function.detail;

import android.support.v4.view.ViewPager;

/**
 * Remembers the selected tab so a rebuilt pager opens on it again.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GirlDetailActivity activity;

    PageChangeListener(GirlDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored on every selection, including one made in code; scroll callbacks are ignored.
        activity.currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
