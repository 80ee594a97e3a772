/*
 * Moves the activity's pager to index 1, the family score page, with smooth scrolling.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

class SetPageRunnable implements Runnable {
	ContributionRankActivity activity;

	SetPageRunnable(ContributionRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pager.setCurrentItem(1, true);
	}
}
