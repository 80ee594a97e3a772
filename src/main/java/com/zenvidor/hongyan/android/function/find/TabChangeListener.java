/*
 * Forwards each tab change from the host to FindFragment.notifyTabSelected with the new tab's tag,
 * which is its title.
 */
package com.zenvidor.hongyan.android.function.find;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

    final FindFragment fragment;

    TabChangeListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabChanged(String tag) {
        fragment.notifyTabSelected(tag);
    }

}
