/*
 * Runnable that finds the first tab's child fragment by that tab's title. If the fragment exists,
 * it hands it RecommendFragment's title bar, message layout and tab listener, stores it at key 0
 * of the fragments map and asks it to show tips.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.GirlFragment;

class GirlFragmentInitRunnable implements Runnable {
    private final RecommendFragment fragment;

    GirlFragmentInitRunnable(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void run() {
        this.fragment.girlFragment = (GirlFragment) this.fragment.getChildFragmentManager().findFragmentByTag(((TabInfo) this.fragment.tabs.get(0)).getTitle());
        // FragmentManager returns null for a tag it has not added yet, so in that case all wiring
        // is skipped and girlFragment stays null.
        if (this.fragment.girlFragment != null) {
            this.fragment.girlFragment.setTipsAnchorView(this.fragment.titleBar);
            this.fragment.girlFragment.setHeaderView(this.fragment.msgLayout);
            this.fragment.girlFragment.setTabCallback(this.fragment.tabStateListener);
            this.fragment.fragments.put(0, this.fragment.girlFragment);
            this.fragment.girlFragment.showTipsIfNeeded();
        }
    }

}
