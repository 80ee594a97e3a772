/*
 * Applies a bust-unit choice from a WheelPickerDialog to the SanWeiInfoActivity reached through
 * the click listener. On success it writes the chosen unit to both the label and girlBean. On
 * error it only closes the dialog.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

class BustPickCallback implements BaseRequest.ResponseListener {
    final SanWeiClickListener outer;
    final WheelPickerDialog dialog;

    BustPickCallback(SanWeiClickListener listener, WheelPickerDialog dialog) {
        this.outer = listener;
        this.dialog = dialog;
    }

    @Override
    public void onError2(RequestError error) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Object v1) {

        // educationCode is a 1-based string position, so "2" selects units[1]; the same lookup
        // feeds both the label and the bean.
        outer.activity.bustUnitText.setText(outer.activity.units[Integer.valueOf(dialog.educationCode) - 1]);
        outer.activity.girlBean.setBust(outer.activity.units[Integer.valueOf(dialog.educationCode) - 1]);
        dialog.dismiss();
    }
}
