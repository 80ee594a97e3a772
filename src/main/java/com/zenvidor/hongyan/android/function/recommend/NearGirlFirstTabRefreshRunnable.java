/*
 * Same lookup and wiring as a first-tab step: it finds the fragment tagged with tab 0's title and,
 * if present, gives it the message layout as banner and the title bar as pinned view and stores it
 * at key 0. A missing fragment leaves nearGirlFragment null.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.NearGirlFragment;

class NearGirlFirstTabRefreshRunnable implements Runnable {
    private final RecommendFragment fragment;

    NearGirlFirstTabRefreshRunnable(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void run() {
        this.fragment.nearGirlFragment = (NearGirlFragment) this.fragment.getChildFragmentManager().findFragmentByTag(((TabInfo) this.fragment.tabs.get(0)).getTitle());
        if (this.fragment.nearGirlFragment != null) {
            this.fragment.nearGirlFragment.setBannerView(this.fragment.msgLayout);
            this.fragment.nearGirlFragment.setPinnedView(this.fragment.titleBar);
            this.fragment.fragments.put(0, this.fragment.nearGirlFragment);
        }
    }

}
