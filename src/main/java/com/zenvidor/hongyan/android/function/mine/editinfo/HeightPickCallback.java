/*
 * Applies a height choice from a WheelPickerDialog to PerfectInfoActivity. On success it notifies
 * the activity, shows a success toast, writes the value to the height label and the bean, and
 * closes the dialog. On failure it shows a failure toast and only closes the dialog.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class HeightPickCallback implements BaseRequest.ResponseListener {
    final PerfectInfoClickListener outer;

    final WheelPickerDialog dialog;

    HeightPickCallback(PerfectInfoClickListener listener, WheelPickerDialog dialog) {
        this.outer = listener;
        this.dialog = dialog;
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToastRes(R.string.str_setting_failure);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object v1) {

        outer.activity.notifyInfoChanged();
        ToastUtils.showToastRes(R.string.str_setting_success);
        // heightValue is formatted through str_height for the label, while the bean stores it as a
        // plain string, so 170 is saved as "170".
        outer.activity.heightText.setText(outer.activity.getString(R.string.str_height, String.valueOf(dialog.heightValue)));
        outer.activity.userBean.setHeight(dialog.heightValue + "");

        dialog.dismiss();
    }
}
