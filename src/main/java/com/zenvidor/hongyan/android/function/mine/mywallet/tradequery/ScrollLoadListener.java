/*
 * Pages the trade list as the user scrolls. It asks the activity for the next page when the list
 * has reached its end, reusing the current date filter if one is active.
 */
package com.zenvidor.hongyan.android.function.mine.mywallet.tradequery;

import android.support.v7.widget.RecyclerView;

class ScrollLoadListener extends RecyclerView.OnScrollListener {
	private final TradeQueryActivity activity;

	ScrollLoadListener(TradeQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);

		int lastVisibleItem = activity.layoutManager.findLastCompletelyVisibleItemPosition();

		// Loads only when the last item is fully visible, the scroll is downward, pages remain and
		// the first response has arrived. With lastPage 3, page goes 2 and then 3, and stops at 4.
		if ((lastVisibleItem + 1) == activity.adapter.getItemCount()
				&& dy > 0
				&& activity.page <= activity.lastPage
				&& !activity.initialLoad) {
			if (activity.filterByDate) {
				activity.loadTrades(Integer.toString(activity.selectedYear) + Integer.toString(activity.selectedMonth));
			} else
				activity.loadTrades(null);
		}
	}
}
