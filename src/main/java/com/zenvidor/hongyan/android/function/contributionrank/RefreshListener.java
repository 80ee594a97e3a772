/*
 * The recycler view calls this when it refreshes. Each call sends a new ContributionRankRequest
 * for the fragment's current roomId, and RefreshCallback passes the result on to the given
 * DataCallback.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import com.renrerel.devkit.recyclerview.DataCallback;

class RefreshListener implements com.renrerel.devkit.recyclerview.RefreshListener {
	ContributionRankFragmentV2 fragment;

	RefreshListener(ContributionRankFragmentV2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(DataCallback callback) {
		new ContributionRankRequest(new RefreshCallback(this, callback), fragment.roomId).get2();
	}
}
