/*
 * On each page change, this listener records the position, refreshes that page's photo view, and
 * shows the direction view only for received pictures. At either end of the pager it asks the
 * activity to load more pictures beyond the edge message.
 */
package com.zenvidor.hongyan.android.function.message;

import android.support.v4.view.ViewPager;
import android.view.View;

import io.rong.common.RLog;
import io.rong.imlib.RongCommonDefine;
import io.rong.imlib.model.Message;

class PicturePageChangeListener implements ViewPager.OnPageChangeListener {
    final ImPicturePagerActivity activity;

    PicturePageChangeListener(ImPicturePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        RLog.i("ImPicturePagerActivity", "onPageSelected. position:" + position);
        this.activity.currentPosition = position;
        // The page view is looked up by an id equal to its position, so it is null when no view
        // carries that id. In that case the photo refresh is skipped.
        View view = this.activity.pager.findViewById(position);
        if (view != null) {
            this.activity.pagerAdapter.updatePhotoView(position, view);
        }
        if (this.activity.pagerAdapter.getImageInfo(this.activity.currentPosition).getDirection() == Message.MessageDirection.RECEIVE) {
            this.activity.directionView.setVisibility(View.VISIBLE);
        } else {
            this.activity.directionView.setVisibility(View.GONE);
        }
        // Reaching the last page loads BEHIND from its message id, and reaching page 0 loads
        // FRONT. With a single page, 0 equals getCount() - 1, so only BEHIND is requested.
        if (position == this.activity.pagerAdapter.getCount() - 1) {
            this.activity.getConversationImageUris(this.activity.pagerAdapter.getItem(position).getMessageId(), RongCommonDefine.GetMessageDirection.BEHIND);
        } else if (position == 0) {
            this.activity.getConversationImageUris(this.activity.pagerAdapter.getItem(position).getMessageId(), RongCommonDefine.GetMessageDirection.FRONT);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
