package com.zenvidor.hongyan.android.function.account.register;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

/**
 * Shows the value chosen in a wheel picker in the fragment's gender label and dismisses the dialog
 * on either outcome. Unlike the birthday and region callbacks, it writes nothing to the user bean.
 */
class TextFieldCallback implements BaseRequest.ResponseListener {
    final WheelPickerDialog dialog;
    final RegisterFragment fragment;

    TextFieldCallback(RegisterFragment registerFragment, WheelPickerDialog wheelPickerDialog) {
        this.fragment = registerFragment;
        this.dialog = wheelPickerDialog;
    }

    public void onError2(RequestError error) {
        this.dialog.dismiss();
    }

    public void onSuccess(Object object) {
        // The label receives the picked value's string form.
        this.fragment.genderView.setText(object.toString());
        this.dialog.dismiss();
    }
}
