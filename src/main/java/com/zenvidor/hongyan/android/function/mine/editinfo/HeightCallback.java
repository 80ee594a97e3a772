/*
 * Handles the reply to a height save started from the height wheel picker. On success it toasts,
 * shows the dialog's heightValue in the activity's height label and stores the same value on
 * girlBean. On error it shows the server's message. The dialog is dismissed either way.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class HeightCallback implements BaseRequest.ResponseListener{
    final BeautyClickListener parent;
    final WheelPickerDialog dialog;

    HeightCallback(BeautyClickListener parent, WheelPickerDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToastRes(R.string.str_setting_success);
        // heightValue is turned into a string before it fills the height format resource.
        parent.activity.heightText.setText(parent.activity.getString(R.string.str_height, String.valueOf(dialog.heightValue)));
        parent.activity.girlBean.setHeight(dialog.heightValue);
        dialog.dismiss();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
        dialog.dismiss();
    }
}
