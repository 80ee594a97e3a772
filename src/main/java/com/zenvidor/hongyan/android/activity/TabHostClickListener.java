package com.zenvidor.hongyan.android.activity;

import android.support.v4.app.Fragment;
import android.view.View;

class TabHostClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String tag;

    TabHostClickListener(MainActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        activity.tabHost.setCurrentTabByTag(tag);
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof BaseFragment) {
            if (tag.equals(activity.tag)) {
                ((BaseFragment) fragment).notifyRefresh();
            }
            ((BaseFragment) fragment).notifyShown();
        }
    }
}
