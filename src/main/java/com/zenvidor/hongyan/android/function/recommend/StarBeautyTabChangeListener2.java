/*
 * Passes each tab change, identified by the tab tag, to StarBeautyV2Fragment.notifyTabSelected.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.widget.TabHost;

class StarBeautyTabChangeListener2 implements TabHost.OnTabChangeListener {

    /**
     * Outer class reference.
     */
    final StarBeautyV2Fragment fragment;

    StarBeautyTabChangeListener2(StarBeautyV2Fragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onTabChanged(String tag) {

        this.fragment.notifyTabSelected(tag);

    }
}
