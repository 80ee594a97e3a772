/*
 * Turns a looping ViewPager's inner page events into real page positions for an outer listener
 * stored on the pager. The pager's adapter pads the real pages with boundary copies, and when
 * scrolling settles on one of them this listener moves the pager to the matching real page without
 * animation. When looping is off, scrolled and selected events pass through unchanged. State
 * changes are forwarded in both modes.
 */
package com.zenvidor.hongyan.android.component;

import android.support.v4.view.ViewPager;

class LoopPageChangeListener implements ViewPager.OnPageChangeListener {
	/**
	 * Offset from the previous onPageScrolled call, starting at -1 so that a jump needs two zero
	 * offsets in a row.
	 */
	private float lastOffset;
	/**
	 * Last real position sent to onPageSelected, starting at -1 so that a first selection of any
	 * non-negative position is reported.
	 */
	private float lastPosition;
	final LoopViewPager loopPager;

	LoopPageChangeListener(LoopViewPager paramLoopViewPager) {
		this.loopPager = paramLoopViewPager;
		this.lastOffset = -1.0F;
		this.lastPosition = -1.0F;
	}

	public void onPageScrollStateChanged(int state) {
		if (this.loopPager.mAdapter != null) {
			// The inner index counts the boundary copies, and j is the real page that index stands
			// for.
			int i = this.loopPager.getInnerCurrentItem();
			int j = this.loopPager.mAdapter.toRealPosition(i);
			// once idle on a boundary copy, jump to the real page without animation
			if ((state == 0) && (i == 0 || i == -1 + this.loopPager.mAdapter.getCount())) {
				this.loopPager.setCurrentItem(j, false);
			}
		}
		if (loopPager.mOuterPageChangeListener != null) {
			loopPager.mOuterPageChangeListener.onPageScrollStateChanged(state);

		}
	}

	public void onPageScrolled(int position, float offset, int positionOffsetPixels) {

		if (!loopPager.mLoopEnabled) {
			if (loopPager.mOuterPageChangeListener != null) {
				loopPager.mOuterPageChangeListener.onPageScrolled(position, offset, positionOffsetPixels);
			}
		}
		else {
			if (loopPager.mAdapter == null) {
				return;
			}
			if (this.loopPager.mAdapter != null) {
				int i = this.loopPager.mAdapter.toRealPosition(position);
				// Counts as settled on a copy only when a zero offset is seen twice in a row on
				// inner position 0 or the last inner position; the pager then jumps to the real
				// index.
				if ((offset == 0.0F) && (this.lastOffset == 0.0F) && ((position == 0) || (position == -1 + this.loopPager.mAdapter.getCount()))) {
					this.loopPager.setCurrentItem(i, false);

				}
				// From here on, position holds the real index, so the outer listener sees only
				// real indexes in this branch.
				position = i;
			}
			this.lastOffset = offset;
			if (loopPager.mOuterPageChangeListener != null) {
				if (position != this.loopPager.mAdapter.getRealCount() - 1) {
					loopPager.mOuterPageChangeListener.onPageScrolled(position , offset, positionOffsetPixels);
				}
				else {
					// on the last real page, report the wrap to the first page past the halfway point
					if (offset > 0.5D) {
						// Reported offsets are zeroed here, so on the last page the outer listener
						// sees a snap rather than a slide; with three real pages, position 2 at
						// offset 0.6 is reported as page 0.
						loopPager.mOuterPageChangeListener.onPageScrolled(0, 0.0F, 0);
					}
					else {
						loopPager.mOuterPageChangeListener.onPageScrolled(position, 0.0F, 0);
					}
				}
			}
		}
	}

	public void onPageSelected(int position) {
		if (!loopPager.mLoopEnabled) {
			if (loopPager.mOuterPageChangeListener != null) {
				loopPager.mOuterPageChangeListener.onPageSelected(position);
			}

		}
		else {

			if (loopPager.mAdapter == null) {
				return;
			}
			int i = this.loopPager.mAdapter.toRealPosition(position);
			// Selections that map to the real page already reported are dropped.
			if (this.lastPosition != i) {
				this.lastPosition = i;
				if (loopPager.mOuterPageChangeListener != null) {
					loopPager.mOuterPageChangeListener.onPageSelected(i);
				}
			}
		}
	}
}
