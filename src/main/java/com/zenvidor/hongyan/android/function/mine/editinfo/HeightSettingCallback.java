/*
 * Applies a height change after the height wheel picker submits. Success formats the dialog's
 * heightValue with str_height into the height label and stores it in the user bean; either outcome
 * shows a toast and closes the dialog.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class HeightSettingCallback implements BaseRequest.ResponseListener {
    final EditinfoItemClickListener parent;
    final WheelPickerDialog dialog;

    HeightSettingCallback(EditinfoItemClickListener parent, WheelPickerDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToastRes(R.string.str_setting_failure);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object object) {
        ToastUtils.showToastRes(R.string.str_setting_success);
        parent.activity.tvHeight
                .setText(parent.activity.getString(R.string.str_height, String.valueOf(dialog.heightValue)));
        parent.activity.tvHeight.setSelected(true);
        // The bean keeps height as text, so the numeric value is concatenated with "" (for
        // example, 170 becomes "170").
        parent.activity.userBean.setHeight(dialog.heightValue + "");
        dialog.dismiss();
    }
}
