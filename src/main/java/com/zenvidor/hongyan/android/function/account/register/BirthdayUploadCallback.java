/*
 * Applies a birthday after its upload on the registration info screen. On success it shows a
 * toast, copies the picker's birthdayText into the label and the user bean, dismisses the picker,
 * and re-evaluates the next button. On failure it only shows a toast and dismisses.
 */
package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class BirthdayUploadCallback implements BaseRequest.ResponseListener {
    final WheelPickerDialog birthdayPickerDialog;
    final RegisterInfoActivity activity;

    BirthdayUploadCallback(RegisterInfoActivity registerInfoActivity, WheelPickerDialog wheelPickerDialog) {
        this.activity = registerInfoActivity;
        this.birthdayPickerDialog = wheelPickerDialog;
    }

    public void onError2(RequestError error) {
        ToastUtils.showToastRes(R.string.str_upload_failure);
        this.birthdayPickerDialog.dismiss();
    }

    public void onSuccess(Object object) {
        ToastUtils.showToastRes(R.string.str_upload_success);
        // The text comes from the dialog, not from the response, so the dialog must still hold the
        // picked value when the reply arrives.
        this.activity.birthdayView.setText(this.birthdayPickerDialog.birthdayText);
        this.activity.userBean.setBirthday(this.birthdayPickerDialog.birthdayText);
        this.birthdayPickerDialog.dismiss();
        // Runs last so the button check already sees the new birthday.
        this.activity.updateNextButtonState();
    }
}
