/*
 * Handles the picker's cancel and OK taps. Cancel dismisses. OK reads the value the scroll
 * listeners left in the WheelPickerDialog and routes it by pickerType: types 1 to 4 go to
 * submitUpdate under a field name, types 5 and 6 go to the callback, and any other type does
 * nothing.
 */
package com.zenvidor.hongyan.android.view;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;

class PickerConfirmListener implements View.OnClickListener {

	final WheelPickerDialog picker;

	PickerConfirmListener(WheelPickerDialog wheelpickerdialog) {
		picker = wheelpickerdialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			picker.dismiss();
			break;
		case R.id.tv_ok:
			if (picker.pickerType == 1) {
				picker.submitUpdate("height",
						String.valueOf(picker.heightValue));
			} else if (picker.pickerType == 2) {
				picker.submitUpdate("income", picker.educationCode);
			} else if (picker.pickerType == 3) {
				picker.submitUpdate("birthday", picker.birthdayText);

			} else if (picker.pickerType == 4) {
				// Normal-role accounts get a single "city" update holding "province-city"; other
				// roles get separate province and city updates.
				if (AccountManager.getInstance().isNormalRole()) {
					picker.submitUpdate("city", picker.provinceName + "-"
							+ picker.cityName);
				} else {
					picker.submitUpdate("province", picker.provinceName);
					picker.submitUpdate("city", picker.cityName);
				}
			} else if (picker.pickerType == 5) {
				picker.callback.onSuccess(picker.educationCode);

			} else if (picker.pickerType == 6) {
				picker.callback.onSuccess(picker.currentValue);
			}
			break;
		}
	}

}
