/*
 * While a child pager claims touch, pull-to-refresh is disabled and the recycler view's parents
 * are told not to intercept. Releasing the claim re-enables both, so horizontal swipes are not
 * taken as refresh pulls.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.view.CustomViewPager;

class GirlViewPagerListener implements CustomViewPager.OnDisallowInterceptTouchListener {

    final GirlFragment fragment;

    GirlViewPagerListener(GirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDisallowInterceptChanged(boolean disallow) {
        fragment.refreshLayout.setEnabled(!disallow);
        fragment.recyclerView.requestDisallowInterceptTouchEvent(disallow);
    }
}
