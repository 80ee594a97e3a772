/*
 * Copies the province and city picked in a WheelPickerDialog into QRegisterActivity. It reads them
 * from the dialog's fields rather than from the response content. It shows them joined by a hyphen
 * in addressTv, stores them on userBean and dismisses the dialog; an error only dismisses it.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class RegionCallback implements BaseRequest.ResponseListener {

    final QRegisterActivity activity;
    final WheelPickerDialog dialog;

    RegionCallback(QRegisterActivity activity, WheelPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object content) {
        // For example, provinceName "Hubei" and cityName "Wuhan" show as "Hubei-Wuhan", while the
        // two values are stored separately.
        activity.addressTv.setText(String.format("%s-%s", dialog.provinceName, dialog.cityName));
        activity.userBean.setProvince(dialog.provinceName);
        activity.userBean.setCity(dialog.cityName);
        dialog.dismiss();
    }

    @Override
    public void onError2(RequestError error) {
        dialog.dismiss();
    }
}
