/*
 * Captures the type List<ContributionRankBean.ContributionRank> for Gson, and
 * ContributionRankRequest passes that type to fromJson through getType().
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RankListTypeToken extends TypeToken<List<ContributionRankBean.ContributionRank>> {
	ContributionRankRequest owner;

	RankListTypeToken(ContributionRankRequest owner) {
		this.owner = owner;
	}
}
