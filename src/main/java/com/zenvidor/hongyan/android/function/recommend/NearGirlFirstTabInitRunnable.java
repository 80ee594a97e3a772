/*
 * Runnable that looks up the child fragment tagged with the first tab's title. Only if that
 * fragment exists does it set RecommendFragment's message layout as its banner and the title bar
 * as its pinned view, then store it at key 0 of the fragments map.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.NearGirlFragment;

class NearGirlFirstTabInitRunnable implements Runnable {
    private final RecommendFragment fragment;

    NearGirlFirstTabInitRunnable(RecommendFragment recommendFragment) {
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
