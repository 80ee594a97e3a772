/*
 * Opens OtherUserActivity for one ranking entry, keyed by its uid as a string, and
 * ContributionRankAdapter sets it on rows whose role is 0. The context comes from the adapter when
 * the row is clicked.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import android.view.View;

import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;

class OtherUserClickListener implements View.OnClickListener {
	ContributionRankAdapter adapter;
	ContributionRankBean.ContributionRank rank;

	OtherUserClickListener(ContributionRankAdapter adapter, ContributionRankBean.ContributionRank rank) {
		this.adapter = adapter;
		this.rank = rank;
	}

	@Override
	public void onClick(View v) {
		OtherUserActivity.startByUid(adapter.context, String.valueOf(rank.getUid()));
	}
}
