/*
 * Click handler for one tab of BeautyRecommendFragment: it switches the TabHost to its tab index
 * and, if that tab was already selected, tells the tab's fragment it was reselected.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvidor.hongyan.android.activity.BaseFragment;

class TabClickListener implements View.OnClickListener {
    final BeautyRecommendFragment beautyFragment;
    final int tabIndex;

    TabClickListener(BeautyRecommendFragment fragment, int index) {
        this.beautyFragment = fragment;
        this.tabIndex = index;
    }

    @Override
    public void onClick(View view) {
        beautyFragment.tabHost.setCurrentTab(tabIndex);
        if (tabIndex == beautyFragment.selectedTab) {
            // The child fragment is looked up with the tab's title as its tag; a missing or
            // non-BaseFragment result is ignored.
            Fragment fragment = beautyFragment.getChildFragmentManager()
                    .findFragmentByTag(beautyFragment.tabs.get(tabIndex).getTitle());
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onTabReselected();
            }
        } else {
            beautyFragment.selectedTab = tabIndex;
        }
    }

}
