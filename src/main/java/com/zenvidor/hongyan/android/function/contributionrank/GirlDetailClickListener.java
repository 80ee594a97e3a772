/*
 * Opens GirlDetailActivity for one ranking entry, keyed by its uid as a string. The context is
 * read from the adapter at click time, not when the listener is built.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;

class GirlDetailClickListener implements View.OnClickListener {
	ContributionRankAdapter adapter;
	ContributionRankBean.ContributionRank rank;

	GirlDetailClickListener(ContributionRankAdapter adapter, ContributionRankBean.ContributionRank rank) {
		this.adapter = adapter;
		this.rank = rank;
	}

	@Override
	public void onClick(View v) {
		GirlDetailActivity.start(adapter.context, String.valueOf(rank.getUid()));
	}
}
