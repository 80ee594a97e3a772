/*
 * Forwards every TabHost tab change to BeautyRecommendFragment.selectTab, passing the tab id
 * string the TabHost reports.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.widget.TabHost;

class BeautyTabChangeListener implements TabHost.OnTabChangeListener {
    final BeautyRecommendFragment beautyFragment;

    BeautyTabChangeListener(BeautyRecommendFragment fragment) {
        this.beautyFragment = fragment;
    }

    @Override
    public void onTabChanged(String s) {
        beautyFragment.selectTab(s);
    }

}
