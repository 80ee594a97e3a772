/*
 * Reacts to page changes in the full-screen pager: it moves playback to the new page, refreshes it
 * when the svip state no longer matches the one read at creation, and keeps non-svip users off
 * pages 3 and up.
 */
package com.zenvidor.hongyan.android.function.detail.fullscreen;

import android.support.v4.view.ViewPager;

import com.zenvidor.hongyan.android.function.account.AccountManager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FullscreenActivity owner;

    PageChangeListener(FullscreenActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int pos, float offset, int chang) {
    }

    @Override
    public void onPageSelected(int position) {
        if (AccountManager.getInstance().getAccountInfo().getSvip() == 1 || position < 3) {
            // If the previous page's view is not found, the change is ignored and currentPosition
            // keeps its old value.
            if (owner.bannerPager.findViewWithTag(owner.currentPosition) == null) {
                return;
            }
            if (owner.isGirlDetail) {
                ((FullScreenView)owner.bannerPager.findViewWithTag(owner.currentPosition)).pauseVideo();
            }
            owner.currentPosition = position;

            // Query the account information again to see whether svip has been opened meanwhile
            boolean curIsSvip = AccountManager.getInstance().getAccountInfo().getSvip() == 1;
            // On a mismatch isSvip is set to true, the new page is refilled from the list picked
            // by detailType, and all pages are rebuilt so the ones beyond 2 get content.
            if (owner.isSvip != curIsSvip) {
                owner.isSvip = true;
                if (owner.detailType == 1){
                    ((FullScreenView)owner.bannerPager.findViewWithTag(position)).setData(owner.photoBeans.get(position), owner.isGirlDetail);
                }else if (owner.detailType == 2){
                    ((FullScreenView)owner.bannerPager.findViewWithTag(position)).setData(owner.videoBeans.get(position), owner.isGirlDetail);
                } else {
                    ((FullScreenView)owner.bannerPager.findViewWithTag(position)).setData(owner.girlDetail.getmHeadVideoUrlBeans().get(position), owner.isGirlDetail);
                }
                owner.pagerAdapter.notifyDataSetChanged();
                owner.bannerPager.invalidate();
            }
            ((FullScreenView)owner.bannerPager.findViewWithTag(owner.currentPosition)).playVideo();
        } else {
            // Locked pages snap back to currentPosition; only landing on page 3, e.g. by a swipe
            // from page 2, also offers the unlock dialog.
            if (position == 3) {
                owner.bannerPager.setCurrentItem(owner.currentPosition);
                owner.showUnlockDialog();
            } else {
                owner.bannerPager.setCurrentItem(owner.currentPosition);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
