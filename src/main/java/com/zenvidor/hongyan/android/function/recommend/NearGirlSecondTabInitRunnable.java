/*
 * Second-tab counterpart that uses tab 1's title and key 1 of the fragments map. It writes the
 * same shared nearGirlFragment field as the first-tab runnables, so whichever of them runs last
 * decides what that field holds.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.NearGirlFragment;

class NearGirlSecondTabInitRunnable implements Runnable {
    private final RecommendFragment fragment;

    NearGirlSecondTabInitRunnable(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void run() {
        this.fragment.nearGirlFragment = (NearGirlFragment) this.fragment.getChildFragmentManager().findFragmentByTag(((TabInfo) this.fragment.tabs.get(1)).getTitle());
        if (this.fragment.nearGirlFragment != null) {
            this.fragment.nearGirlFragment.setBannerView(this.fragment.msgLayout);
            this.fragment.nearGirlFragment.setPinnedView(this.fragment.titleBar);
            this.fragment.fragments.put(1, this.fragment.nearGirlFragment);
        }
    }

}
