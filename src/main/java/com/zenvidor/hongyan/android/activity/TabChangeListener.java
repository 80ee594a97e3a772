/*
 * Adapts TabHost tab changes to MainActivity by passing each new tab tag straight to
 * MainActivity.onTabChanged.
 */
package com.zenvidor.hongyan.android.activity;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity activity;

    TabChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTabChanged(String str) {
        this.activity.onTabChanged(str);
    }
}
