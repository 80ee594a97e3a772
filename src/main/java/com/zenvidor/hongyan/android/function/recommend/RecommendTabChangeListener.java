/*
 * Forwards each TabHost tab change to RecommendFragment.showTabFragment with the tab id string the
 * TabHost reports.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.widget.TabHost;

class RecommendTabChangeListener implements TabHost.OnTabChangeListener {
    private final RecommendFragment fragment;

    RecommendTabChangeListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onTabChanged(String tabId) {
        this.fragment.showTabFragment(tabId);
    }

}
