/*
 * Takes the value picked in a WheelPickerDialog and stores its text in QRegisterV3Activity's
 * gender field. It shows that text in genderView and dismisses the dialog; an error only dismisses
 * the dialog and leaves gender unchanged.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class BirthdayV3Callback implements BaseRequest.ResponseListener {

    final QRegisterV3Activity activity;
    final WheelPickerDialog dialog;

    BirthdayV3Callback(QRegisterV3Activity activity, WheelPickerDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object content) {
        // The field is set first, and genderView then shows exactly the stored string.
        activity.gender = content.toString();
        activity.genderView.setText(activity.gender);
        dialog.dismiss();
    }

    @Override
    public void onError2(RequestError error) {
        dialog.dismiss();
    }
}
