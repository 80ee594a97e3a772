/*
 * Recomputes the birthday picker state each time a date wheel stops. It refreshes the day wheel
 * for the selected year and month, then rebuilds the birthday text, age and constellation in the
 * shared WheelPickerDialog fields that PickerConfirmListener submits for picker type 3.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.function.mine.view.wheelview.OnWheelChangedListener2;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.WheelView;

class BirthdayWheelScrollListener implements OnWheelChangedListener2 {

	final WheelPickerDialog picker;

	BirthdayWheelScrollListener(WheelPickerDialog wheelpickerdialog) {
		picker = wheelpickerdialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheelview) {
		int year = picker.yearWheel.getCurrentItem() + 1998;
		int month = picker.monthWheel.getCurrentItem() + 1;
		picker.updateDayAdapter(year, month);
		StringBuilder builder = new StringBuilder();
		builder.append(picker.yearWheel.getCurrentItem() + 1956);
		builder.append("-");
		// Wheel indexes start at 0, so month index 2 becomes 3 and is padded to "03". From 10 up
		// the number is appended unpadded, which gives text in the form year-MM-dd.
		builder.append(picker.monthWheel.getCurrentItem() + 1 < 10 ? "0"
				+ (picker.monthWheel.getCurrentItem() + 1)
				: Integer.valueOf(picker.monthWheel.getCurrentItem() + 1));
		builder.append("-");
		builder.append(picker.dayWheel.getCurrentItem() + 1 < 10 ? "0"
				+ (picker.dayWheel.getCurrentItem() + 1) : Integer
				.valueOf(picker.dayWheel.getCurrentItem() + 1));
		picker.birthdayText = builder.toString();
		picker.age = WheelPickerDialog.birthdayToAge(picker.birthdayText);
		picker.constellation = picker.getConstellation(
				picker.monthWheel.getCurrentItem() + 1,
				picker.dayWheel.getCurrentItem() + 1);
	}

	@Override
	public void onScrollingStarted(WheelView wheelview) {
	}

}
