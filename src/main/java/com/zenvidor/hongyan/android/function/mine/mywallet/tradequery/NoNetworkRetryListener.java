/*
 * Retries loading after a failure: it hides the no-network layout, shows the spinner and reloads,
 * using the year-month filter when date filtering is on and no filter otherwise.
 */
package com.zenvidor.hongyan.android.function.mine.mywallet.tradequery;

import android.view.View;

class NoNetworkRetryListener implements View.OnClickListener {
	final TradeQueryActivity activity;

	NoNetworkRetryListener(TradeQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noNetworkLayout.setVisibility(View.GONE);
		activity.loading.setVisibility(View.VISIBLE);
		activity.loadTrades(activity.filterByDate
				? Integer.toString(activity.selectedYear) + Integer.toString(activity.selectedMonth) : null);
	}
}
