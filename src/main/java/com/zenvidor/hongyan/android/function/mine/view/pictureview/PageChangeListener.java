/*
 * Keeps the activity's indicator text in step with the selected page. For non-VIP accounts, when
 * the activity's restriction flag is set, it also stops scrolling past a fixed page and shows the
 * VIP prompt.
 */
package com.zenvidor.hongyan.android.function.mine.view.pictureview;

import android.support.v4.view.ViewPager;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    PageChangeListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Non-VIP users are held at the third picture when the restriction is on
        if (activity.vipRestricted && !AccountManager.getInstance().getAccountInfo().isVip()) {
            // arg0 is the zero-based index of the leftmost visible page. Reaching index 3, the
            // fourth picture, shows the prompt and snaps back to index 2.
            if (arg0 >= 3) {
                activity.dismissVipDialog();
                activity.viewPager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        // Selecting index 2 of 5 passes 3 and 5 to the format string.
        CharSequence text = activity.getString(R.string.viewpager_indicator, arg0 + 1, activity.viewPager.getAdapter().getCount());
        activity.indicatorText.setText(text);
    }
}
