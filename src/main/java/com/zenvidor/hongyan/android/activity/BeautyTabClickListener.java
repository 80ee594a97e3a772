package com.zenvidor.hongyan.android.activity;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Switches to the tab; a click on the tab already shown asks its fragment to refresh.
 */
class BeautyTabClickListener implements View.OnClickListener {
    final BeautyMainActivity activity;
    final int index;

    BeautyTabClickListener(BeautyMainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentTab != index) {
            activity.tabHost.setCurrentTab(index);
            return;
        }
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.tabs.get(index).getTitle());
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).notifyRefresh();
        }
    }
}
