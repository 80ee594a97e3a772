/*
 * Handles the server reply after the age wheel picker submits a new birthday. On success it copies
 * the dialog's age, constellation and birthday text into the edit-info screen and its user bean;
 * on either outcome it shows a toast and closes the dialog.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class AgeSettingCallback implements BaseRequest.ResponseListener {
    final EditinfoItemClickListener parent;
    final WheelPickerDialog dialog;

    AgeSettingCallback(EditinfoItemClickListener parent, WheelPickerDialog dialog) {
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
        // The age label is formatted from the str_age resource with the dialog's computed age, and
        // setSelected(true) switches the label to its selected state.
        parent.activity.tvAge.setText(parent.activity.getString(R.string.str_age, dialog.age));
        parent.activity.tvAge.setSelected(true);
        parent.activity.tvStar.setText(dialog.constellation);
        parent.activity.tvStar.setSelected(true);
        parent.activity.userBean.setBirthday(dialog.birthdayText);
        dialog.dismiss();
    }
}
