package com.zenvidor.hongyan.android.function.mine;

import android.support.v4.view.ViewPager;

/**
 * Remembers the selected tab so a reload of the profile shows the same tab.
 */
class ProfilePageChangeListener implements ViewPager.OnPageChangeListener {
    final MineFragment fragment;

    ProfilePageChangeListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selection is tracked; the empty scroll callbacks mean a half-finished swipe
        // leaves currentTab unchanged.
        fragment.currentTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
