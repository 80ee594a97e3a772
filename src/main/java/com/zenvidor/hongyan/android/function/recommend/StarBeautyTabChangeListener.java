/*
 * Passes each tab change, identified by the tab id, to
 * StarBeautyFragment.updateFragmentVisibility.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.widget.TabHost;

class StarBeautyTabChangeListener implements TabHost.OnTabChangeListener {
    final StarBeautyFragment fragment;

    StarBeautyTabChangeListener(StarBeautyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String tabId) {

        this.fragment.updateFragmentVisibility(tabId);

    }

}
