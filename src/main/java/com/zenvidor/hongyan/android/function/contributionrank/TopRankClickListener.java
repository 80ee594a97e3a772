/*
 * Opens the profile of the top-ranked entry when its view in ContributionRankFragment is tapped.
 * Role 1 opens GirlDetailActivity and every other role opens OtherUserActivity, both keyed by uid
 * as a string and using the tapped view's context.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;

class TopRankClickListener implements View.OnClickListener {
	ContributionRankFragment fragment;
	ContributionRankBean.ContributionRank rank;

	TopRankClickListener(ContributionRankFragment fragment, ContributionRankBean.ContributionRank rank) {
		this.fragment = fragment;
		this.rank = rank;
	}

	@Override
	public void onClick(View v) {
		if (1 == rank.getRole()) {
			GirlDetailActivity.start(v.getContext(), String.valueOf(rank.getUid()));
		} else {
			OtherUserActivity.startByUid(v.getContext(), String.valueOf(rank.getUid()));
		}
	}
}
