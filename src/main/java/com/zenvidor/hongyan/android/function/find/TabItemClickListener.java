/*
 * Click handler for one tab indicator: it switches the host to its tab and tells a BaseFragment
 * child when its already-current tab is clicked again.
 */
package com.zenvidor.hongyan.android.function.find;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvidor.hongyan.android.activity.BaseFragment;

class TabItemClickListener implements View.OnClickListener {

    final FindFragment fragment;
    final int position;

    TabItemClickListener(FindFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.tabHost.setCurrentTab(position);//设置当前tab
        // The host's change listener fires only on changes, so a repeated click on the current tab
        // is caught here by comparing with the stored index.
        if (position == fragment.currentTab) {//如果当前为当前tab项
            Fragment f = fragment.getChildFragmentManager().findFragmentByTag(
                    fragment.tabs.get(position).getTitle());//获得该fragment
            if (f instanceof BaseFragment) {
                ((BaseFragment) f).onTabReselected();
            }
        } else {
            fragment.currentTab = position;//将该位置设为当前tab位置
        }
    }

}
