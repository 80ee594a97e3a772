/*
 * Handles the reply to a region save from the region wheel picker. On success it toasts, shows the
 * city name in the activity's city label and copies both the province and city names onto
 * girlBean. On error it shows a fixed failure toast rather than the server's message. The dialog
 * is dismissed either way.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class RegionCallback implements BaseRequest.ResponseListener {
    final BeautyClickListener parent;
    final WheelPickerDialog dialog;

    RegionCallback(BeautyClickListener parent, WheelPickerDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToastRes(R.string.str_setting_success);
        // The label shows only the city, while the bean keeps both names, so that the next picker
        // opening is seeded with both.
        parent.activity.cityText.setText(dialog.cityName);
        parent.activity.girlBean.setProvince(dialog.provinceName);
        parent.activity.girlBean.setCity(dialog.cityName);
        dialog.dismiss();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToastRes(R.string.str_setting_failure);
        dialog.dismiss();
    }
}
