/*
 * Starts the first refresh of ContributionRankFragmentV2's list, and the fragment posts it from
 * onViewCreated.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

class RefreshRunnable implements Runnable {
	ContributionRankFragmentV2 fragment;

	RefreshRunnable(ContributionRankFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.recyclerView.startRefresh();
	}
}
