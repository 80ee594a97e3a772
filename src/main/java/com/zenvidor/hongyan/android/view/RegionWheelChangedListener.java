/*
 * Keeps cityName in step with the region wheels. A province change reloads the city wheel, and any
 * change reads the selected city name from cityMap for the current provinceName.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.function.mine.view.wheelview.OnWheelChangedListener;
import com.zenvidor.hongyan.android.function.mine.view.wheelview.WheelView;

class RegionWheelChangedListener implements OnWheelChangedListener {

	final WheelPickerDialog picker;

	RegionWheelChangedListener(WheelPickerDialog wheelpickerdialog) {
		picker = wheelpickerdialog;
	}

	@Override
	public void onChanged(WheelView wheelview, int oldValue, int newValue) {
		if (wheelview == picker.provinceWheel) {
			// Reloading first makes the city index refer to the new province's list rather than
			// the old one.
			picker.updateCityWheel();
			int currentItem = picker.cityWheel.getCurrentItem();
			picker.cityName = picker.cityMap
					.get(picker.provinceName)[currentItem];
		} else if (wheelview == picker.cityWheel) {
			int currentItem = picker.cityWheel.getCurrentItem();
			picker.cityName = picker.cityMap
					.get(picker.provinceName)[currentItem];
		}
	}

}
