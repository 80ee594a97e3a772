package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

/**
 * Applies a region after its upload on the registration info screen. On success it shows a toast,
 * updates the address label and user bean from the picker, dismisses the picker, and re-checks the
 * next button. On failure it shows a toast and dismisses.
 */
class RegionUploadCallback implements BaseRequest.ResponseListener {
    final WheelPickerDialog dialog;
    final RegisterInfoActivity activity;

    RegionUploadCallback(RegisterInfoActivity registerInfoActivity, WheelPickerDialog wheelPickerDialog) {
        this.activity = registerInfoActivity;
        this.dialog = wheelPickerDialog;
    }

    public void onError2(RequestError error) {
        ToastUtils.showToastRes(R.string.str_upload_failure);
        this.dialog.dismiss();
    }

    public void onSuccess(Object object) {
        ToastUtils.showToastRes(R.string.str_upload_success);
        // Only the city name is shown here, while the bean keeps both province and city.
        this.activity.addressView.setText(this.dialog.cityName);
        this.activity.userBean.setProvince(this.dialog.provinceName);
        this.activity.userBean.setCity(this.dialog.cityName);
        this.dialog.dismiss();
        // Called last so the check sees the updated region.
        this.activity.updateNextButtonState();
    }
}
