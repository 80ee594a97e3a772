/*
 * Stores the stopped wheel's one-based position as a string in educationCode.
 * PickerConfirmListener submits it as "income" for type 2 or passes it to the callback for type 5.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.function.mine.view.wheelview.OnWheelChangedListener2;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.WheelView;

class IncomeWheelScrollListener implements OnWheelChangedListener2 {

	final WheelPickerDialog picker;

	IncomeWheelScrollListener(WheelPickerDialog wheelpickerdialog) {
		picker = wheelpickerdialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheelview) {
		int currentItem = wheelview.getCurrentItem();
		// Index 0 becomes "1" and index 4 becomes "5".
		picker.educationCode = String.valueOf(currentItem + 1);
	}

	@Override
	public void onScrollingStarted(WheelView wheelview) {
	}

}
