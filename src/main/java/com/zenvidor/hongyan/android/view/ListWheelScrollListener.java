/*
 * Records the string form of the value under the stopped wheel in currentValue, which
 * PickerConfirmListener passes to the callback for type 6.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.function.mine.view.wheelview.OnWheelChangedListener2;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.WheelView;

class ListWheelScrollListener implements OnWheelChangedListener2 {

	final WheelPickerDialog picker;

	ListWheelScrollListener(WheelPickerDialog wheelpickerdialog) {
		picker = wheelpickerdialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheelview) {
		int currentItem = wheelview.getCurrentItem();
		// The wheel index is used directly on values, so the wheel must list the same items in the
		// same order.
		picker.currentValue = picker.values.get(currentItem).toString();
	}

	@Override
	public void onScrollingStarted(WheelView wheelview) {
	}

}
