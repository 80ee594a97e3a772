package com.zenvidor.hongyan.android.activity;

import android.widget.TabHost;

/**
 * Keeps currentTab in step with the tab host; the tab click listener compares against it to spot a
 * reselect.
 */
class BeautyTabChangeListener implements TabHost.OnTabChangeListener {
    final BeautyMainActivity activity;

    BeautyTabChangeListener(BeautyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // currentTab is updated before the tab notice goes out.
        activity.currentTab = activity.tabHost.getCurrentTab();
        activity.notifyTabSelected(tabId);
    }
}
