/*
 * Takes the value picked in a WheelPickerDialog, shows its text in QRegisterV3Activity's
 * birthdayView, and stores it as the birthday on the activity's user. The dialog is then
 * dismissed; an error only dismisses the dialog.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class BirthdayV3DisplayCallback implements BaseRequest.ResponseListener {

    final QRegisterV3Activity activity;
    final WheelPickerDialog dialog;

    BirthdayV3DisplayCallback(QRegisterV3Activity activity, WheelPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object content) {
        // content.toString is used for both the label and the stored birthday, so the two always
        // match.
        activity.birthdayView.setText(content.toString());
        activity.user.setBirthday(content.toString());
        dialog.dismiss();
    }

    @Override
    public void onError2(RequestError error) {
        dialog.dismiss();
    }
}
