/*
 * Acts as a one-time layout listener: after the next global layout it unregisters itself, copies
 * the pager's current item into the tab strip's position and scrolls to that tab with no offset.
 */
package com.zenvidor.hongyan.android.component;

import android.view.ViewTreeObserver;

class ScrollToCurrentTabListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip tabStrip;

    ScrollToCurrentTabListener(PagerSlidingTabStrip paramPagerSlidingTabStrip) {
        this.tabStrip = paramPagerSlidingTabStrip;
    }

    public void onGlobalLayout() {
        this.tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.tabStrip.currentPosition = this.tabStrip.pager.getCurrentItem();
        this.tabStrip.scrollToChild(this.tabStrip.currentPosition, 0);
    }
}
