/*
 * Takes the value picked in a WheelPickerDialog, shows its text in QRegisterActivity's birthdayTv,
 * and stores the same text as the birthday on userBean. The dialog is then dismissed; on error it
 * is only dismissed and nothing changes.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class BirthdayCallback implements BaseRequest.ResponseListener {

    final QRegisterActivity activity;
    final WheelPickerDialog dialog;

    BirthdayCallback(QRegisterActivity activity, WheelPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object content) {
        // The picked object is used only through toString, so its text is both the label and the
        // stored value.
        activity.birthdayTv.setText(content.toString());
        activity.userBean.setBirthday(content.toString());
        dialog.dismiss();
    }

    @Override
    public void onError2(RequestError error) {
        dialog.dismiss();
    }
}
