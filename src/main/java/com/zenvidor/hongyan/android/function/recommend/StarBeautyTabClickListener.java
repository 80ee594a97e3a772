/*
 * Click handler bound to one tab index of StarBeautyV2Fragment. It switches the TabHost to that
 * tab. If the tab was already current, it calls onTabReselected on the tab's child fragment when
 * that fragment is a BaseFragment; otherwise it stores the index as currentTab.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.common.TabInfo;

class StarBeautyTabClickListener implements View.OnClickListener {
    private final StarBeautyV2Fragment fragment;
    private final int tabIndex;

    StarBeautyTabClickListener(StarBeautyV2Fragment starBeautyV2Fragment, int i) {
        this.fragment = starBeautyV2Fragment;
        this.tabIndex = i;
    }

    @Override
    public void onClick(View v) {
        this.fragment.tabHost.setCurrentTab(this.tabIndex);
        // Compared before currentTab is updated below.
        if (this.tabIndex == this.fragment.currentTab) {
            Fragment fragment = this.fragment.getChildFragmentManager().findFragmentByTag(((TabInfo) this.fragment.tabs.get(this.tabIndex)).getTitle());
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onTabReselected();
                return;
            }
            return;
        }
        this.fragment.currentTab = this.tabIndex;
    }

}
