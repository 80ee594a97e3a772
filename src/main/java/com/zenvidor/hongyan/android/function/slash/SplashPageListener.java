/*
 * Keeps the three indicator dots on SplashActivity in step with the ViewPager. When a page is
 * selected, its dot gets the slash_dot_selected color and the other two get slash_dot.
 */
package com.zenvidor.hongyan.android.function.slash;

import android.support.v4.view.ViewPager;

import com.zenvidor.hongyan.android.R;

class SplashPageListener implements ViewPager.OnPageChangeListener {

    final SplashActivity activity;

    SplashPageListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0:
                activity.dotOne.setBackgroundColor(activity.getResources().getColor(R.color.slash_dot_selected));
                activity.dotTwo.setBackgroundColor(activity.getResources().getColor(R.color.slash_dot));
                activity.dotThree.setBackgroundColor(activity.getResources().getColor(R.color.slash_dot));
                break;

            case 1:
                activity.dotOne.setBackgroundColor(activity.getResources().getColor(R.color.slash_dot));
                activity.dotTwo.setBackgroundColor(activity.getResources().getColor(R.color.slash_dot_selected));
                activity.dotThree.setBackgroundColor(activity.getResources().getColor(R.color.slash_dot));
                break;

            case 2:
                activity.dotOne.setBackgroundColor(activity.getResources().getColor(R.color.slash_dot));
                activity.dotTwo.setBackgroundColor(activity.getResources().getColor(R.color.slash_dot));
                activity.dotThree.setBackgroundColor(activity.getResources().getColor(R.color.slash_dot_selected));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
