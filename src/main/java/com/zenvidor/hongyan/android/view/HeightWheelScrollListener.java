/*
 * When scrolling stops, copies the height wheel's selection into heightValue, which
 * PickerConfirmListener submits as "height".
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.function.mine.view.wheelview.OnWheelChangedListener2;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.WheelView;

class HeightWheelScrollListener implements OnWheelChangedListener2 {

	final WheelPickerDialog picker;

	HeightWheelScrollListener(WheelPickerDialog wheelpickerdialog) {
		picker = wheelpickerdialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheelview) {
		int currentItem = picker.heightWheel.getCurrentItem();
		// Index 0 maps to 150, so index 25 gives 175.
		picker.heightValue = currentItem + 150;
	}

	@Override
	public void onScrollingStarted(WheelView wheelview) {
	}

}
