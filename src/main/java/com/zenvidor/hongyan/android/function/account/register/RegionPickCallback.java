package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

/**
 * Applies a province and city chosen in the wheel picker to the registration fragment, and
 * dismisses the dialog on either outcome.
 */
class RegionPickCallback implements BaseRequest.ResponseListener {
    final WheelPickerDialog dialog;
    final RegisterFragment fragment;

    RegionPickCallback(RegisterFragment registerFragment, WheelPickerDialog wheelPickerDialog) {
        this.fragment = registerFragment;
        this.dialog = wheelPickerDialog;
    }

    public void onError2(RequestError error) {
        this.dialog.dismiss();
    }

    public void onSuccess(Object object) {
        // The names are read from the dialog's fields, not from the response. For example,
        // province "A" and city "B" are shown as "A-B", and each is stored separately on the bean.
        this.fragment.areaView.setText(String.format("%s-%s", new Object[]{this.dialog.provinceName, this.dialog.cityName}));
        this.fragment.userBean.setProvince(this.dialog.provinceName);
        this.fragment.userBean.setCity(this.dialog.cityName);
        this.dialog.dismiss();
    }
}
