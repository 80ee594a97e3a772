/*
 * Copies both wheels' positions into the activity's selectedYear and selectedMonth whenever either
 * wheel stops scrolling; nothing happens when scrolling starts.
 */
package com.zenvidor.hongyan.android.function.mine.mywallet.tradequery;

import com.zenvidor.hongyan.android.function.mine.view.wheelview.OnWheelChangedListener2;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.WheelView;

class WheelChangeListener implements OnWheelChangedListener2 {
	final TradeQueryActivity activity;

	WheelChangeListener(TradeQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Indexes map back through the adapters' offsets: year index 15 is 2020, and month index 2
		// is month 3.
		int selectedYear = activity.yearWheel.getCurrentItem() + 2005;
		int selectedMonth = activity.monthWheel.getCurrentItem() + 1;
		activity.selectedYear = selectedYear;
		activity.selectedMonth = selectedMonth;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
	}
}
