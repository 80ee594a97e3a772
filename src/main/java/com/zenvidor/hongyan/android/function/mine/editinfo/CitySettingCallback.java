/*
 * Applies a city change after the city wheel picker submits. On success it shows the city name and
 * stores province and city in the user bean; on failure it only closes the dialog, with no toast.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class CitySettingCallback implements BaseRequest.ResponseListener {
    final EditinfoItemClickListener parent;
    final WheelPickerDialog dialog;

    CitySettingCallback(EditinfoItemClickListener parent, WheelPickerDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onError2(RequestError error) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object object) {
        ToastUtils.showToastRes(R.string.str_setting_success);
        // Appending "" turns a null city name into the text "null" instead of passing null to
        // setText.
        parent.activity.tvCity.setText(dialog.cityName + "");
        parent.activity.userBean.setProvince(dialog.provinceName);
        parent.activity.userBean.setCity(dialog.cityName);
        dialog.dismiss();
    }
}
