/*
 * Handles clicks on one tab: it tells the tab strip a tab was clicked, then moves the strip's
 * pager to the position fixed when the listener was built.
 */
package com.zenvidor.hongyan.android.component;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final int position;
	final PagerSlidingTabStrip tabStrip;

	TabClickListener(PagerSlidingTabStrip paramPagerSlidingTabStrip, int paramInt) {
		this.tabStrip = paramPagerSlidingTabStrip;
		this.position = paramInt;
	}

	public void onClick(View arg0) {
		this.tabStrip.onTabClicked();
		 this.tabStrip.pager.setCurrentItem(this.position);
	}
}
