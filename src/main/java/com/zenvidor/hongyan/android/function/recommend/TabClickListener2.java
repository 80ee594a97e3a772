/*
 * Handles a tap on a tab in StarBeautyFragment. The host always switches to the tapped tab first.
 * Tapping the tab that is already selected finds that tab's fragment by its title tag and calls
 * onResumeFragment on it. Tapping another tab only records it as selected. Example: with tab 0
 * selected, tapping 0 resumes its fragment, and tapping 1 sets selectedTab to 1.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.common.TabInfo;

/**
 * Tab click.
 */
class TabClickListener2 implements View.OnClickListener {
    /**
     * The fragment whose tab host, selectedTab and tab list this listener reads and updates.
     */
    final StarBeautyFragment fragment;

    /**
     * Index of the clicked tab.
     */
    final int index;

    TabClickListener2(StarBeautyFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        /** Switch tabs. */
        this.fragment.tabHost.setCurrentTab(this.index);

        // selectedTab is updated here, after setCurrentTab, so the comparison sees the previous
        // selection.
        if (this.index == this.fragment.selectedTab) {
            /** Find fragment. */
            Fragment f = this.fragment.getChildFragmentManager().findFragmentByTag(
                    ((TabInfo) this.fragment.tabs.get(this.index)).getTitle());

            // instanceof also rejects null, so a tab without a created fragment is skipped.
            if (f instanceof BaseFragment) {
                ((BaseFragment) f).onResumeFragment();
            }
        } else {
            this.fragment.selectedTab = this.index;
        }

    }

}
