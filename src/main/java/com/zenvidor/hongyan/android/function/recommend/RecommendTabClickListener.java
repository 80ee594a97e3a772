/*
 * Click handler bound to one fixed tab index of RecommendFragment. It logs an analytics event for
 * one particular tab, switches the TabHost, then either tells a reselected tab's fragment or
 * records the new index.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.common.TabInfo;

class RecommendTabClickListener implements View.OnClickListener {
    private final RecommendFragment fragment;
    private final int tabIndex;

    RecommendTabClickListener(RecommendFragment recommendFragment, int i) {
        this.fragment = recommendFragment;
        this.tabIndex = i;
    }

    @Override
    public void onClick(View v) {
        // Fires for index 2 when hasGirlTab is set, or index 1 when showNearOnly is set.
        if ((this.fragment.hasGirlTab && this.tabIndex == 2) || (this.fragment.showNearOnly && this.tabIndex == 1)) {
            MobclickAgent.onEvent(this.fragment.activity, "tuijian_xingnvlang_btn");
        }
        this.fragment.tabHost.setCurrentTab(this.tabIndex);
        // currentTabIndex still holds the previous tab here, so equality means the same tab was
        // clicked again.
        if (this.tabIndex == this.fragment.currentTabIndex) {
            Fragment fragment = this.fragment.getChildFragmentManager().findFragmentByTag(((TabInfo) this.fragment.tabs.get(this.tabIndex)).getTitle());
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onTabReselected();
            }
        } else {
            this.fragment.currentTabIndex = this.tabIndex;
        }
        // Only index 0 with hasGirlTab continues, flagging pendingRefresh and asking any existing
        // girlFragment to show tips.
        if (!this.fragment.hasGirlTab || this.tabIndex != 0) {
            return;
        }
        this.fragment.pendingRefresh = true;
        if (this.fragment.girlFragment != null) {
            this.fragment.girlFragment.showTipsIfNeeded();
        }
    }

}
