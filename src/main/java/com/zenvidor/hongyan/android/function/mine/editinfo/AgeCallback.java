/*
 * Handles the server reply after the age wheel picker saves a birthday. On success it shows a
 * toast, writes the dialog's age and constellation into the activity's age label, and stores the
 * picked date on the shared girlBean as epoch seconds. On error it shows the server's message
 * instead. The dialog is dismissed in both cases.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class AgeCallback implements BaseRequest.ResponseListener{
    final BeautyClickListener parent;
    final WheelPickerDialog dialog;

    AgeCallback(BeautyClickListener parent, WheelPickerDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToastRes(R.string.str_setting_success);
        parent.activity.ageText.setText(parent.activity.getString(R.string.str_age, dialog.age) + " " + dialog.constellation);
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The "yyyy-MM-dd" text is read as local midnight in the device's default time zone,
            // and getTime() gives milliseconds, so the division stores whole seconds. For example,
            // 1,000,000,000,000 ms is saved as "1000000000".
            long time = simpleDateFormat.parse(dialog.birthdayText).getTime();
            parent.activity.girlBean.setBirthday(String.valueOf(time/1000));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Dismissal comes after the try block, so a date that fails to parse still closes the
        // dialog while leaving the bean's birthday unchanged.
        dialog.dismiss();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
        dialog.dismiss();
    }
}
