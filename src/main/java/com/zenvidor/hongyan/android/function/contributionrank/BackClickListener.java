/*
 * Closes the ContributionRankActivity it holds when clicked, and that activity installs it on its
 * title bar's menu item.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	ContributionRankActivity activity;

	BackClickListener(ContributionRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
