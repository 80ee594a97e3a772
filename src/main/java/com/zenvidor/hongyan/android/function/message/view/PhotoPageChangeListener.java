/*
 * Keeps ImPhotoFragment.currentPosition in step with the pager and rebinds the newly selected page
 * with the fragment's download listener. The page is looked up with findViewById(position), so a
 * page is found only if its view id equals its position. When no page is found, only the position
 * is updated.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import io.rong.common.RLog;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

    private final ImPhotoFragment photoFragment;

    PhotoPageChangeListener(ImPhotoFragment photoFragment) {
        this.photoFragment = photoFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        RLog.i("PhotoFragment", "onPageSelected. position:" + position);
        photoFragment.currentPosition = position;
        View child = photoFragment.viewPager.findViewById(position);
        if (child != null) {
            photoFragment.photoAdapter.bindPage(position, child, photoFragment.downloadListener);
        }
        photoFragment.photoAdapter.getCount();
    }


}
