/*
 * Tells the pager's fragments when they become shown or hidden: on each new selection the new page
 * gets onPageVisible and the previous page onPageInvisible, when they are BaseFragment instances.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.support.v4.view.ViewPager;

import com.zenvidor.hongyan.android.activity.BaseFragment;

class MainRecommendPageSelectListener implements ViewPager.OnPageChangeListener {
    final MainRecommendFragment mainFragment;
    /**
     * Last selected page index; it starts at 0, so the first page is taken as already shown.
     */
    int currentPage;

    MainRecommendPageSelectListener(MainRecommendFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        if (currentPage == position) {
            return;
        }
        // Moving from page 0 to 2 calls onPageVisible on page 2, then onPageInvisible on page 0,
        // then stores 2.
        if (mainFragment.pagerAdapter.getItem(position) instanceof BaseFragment) {
            ((BaseFragment) mainFragment.pagerAdapter.getItem(position)).onPageVisible();
        }
        if (mainFragment.pagerAdapter.getItem(currentPage) instanceof BaseFragment) {
            ((BaseFragment) mainFragment.pagerAdapter.getItem(currentPage)).onPageInvisible();
        }
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
