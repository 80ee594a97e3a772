/*
 * Shows the text of the value picked in a WheelPickerDialog in QRegisterActivity's genderTv and
 * dismisses the dialog. Unlike the birthday and region callbacks, it stores nothing on userBean.
 * An error only dismisses the dialog.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class ValueDisplayCallback implements BaseRequest.ResponseListener {

    final QRegisterActivity activity;
    final WheelPickerDialog dialog;

    ValueDisplayCallback(QRegisterActivity activity, WheelPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object content) {
        activity.genderTv.setText(content.toString());
        dialog.dismiss();
    }

    @Override
    public void onError2(RequestError error) {
        dialog.dismiss();
    }
}
