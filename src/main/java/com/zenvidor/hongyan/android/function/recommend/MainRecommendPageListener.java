/*
 * Watches the recommend pager's scroll state and, when a non-VIP user settles on page 1, shows a
 * VipTipsDialog whose buttons are handled by a PurchasePromptListener tied to this listener.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.support.v4.view.ViewPager;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.view.VipTipsDialog;

class MainRecommendPageListener implements ViewPager.OnPageChangeListener {

    final MainRecommendFragment mainFragment;

    MainRecommendPageListener(MainRecommendFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The check runs only once scrolling is idle, so passing over page 1 during a swipe shows
        // nothing; getActivity is checked because the dialog is built on an attached activity.
        if (state == ViewPager.SCROLL_STATE_IDLE &&
                mainFragment.pager.getCurrentItem() == 1 &&
                mainFragment.getActivity() != null &&
                !AccountManager.getInstance().getAccountInfo().isVip()) {
            VipTipsDialog dialog = VipTipsDialog.create(mainFragment.getActivity(), new PurchasePromptListener(this));
            dialog.setTitleText(mainFragment.getString(R.string.str_around_forbidden));
            dialog.setContent(mainFragment.getString(R.string.str_around_forbidden_tips));
            dialog.show();
        }
    }

}
