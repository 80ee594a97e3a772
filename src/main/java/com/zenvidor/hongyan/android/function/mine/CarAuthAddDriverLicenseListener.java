/*
 * Opens the driver-license picture popup when the add-picture button is tapped, closing the soft
 * keyboard first.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class CarAuthAddDriverLicenseListener implements View.OnClickListener {
    final CarAuthActivity activity;

    CarAuthAddDriverLicenseListener(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_addpic:
                // The keyboard is hidden before the popup opens so it does not cover it; unlike
                // the tag picker, no callback is passed.
                ToastUtils2.hideSoftInput(this.activity.context, view);
                this.activity.showPicPopup(this.activity.getString(R.string.str_handlerpic_add_driver_license), false, null);
        }

    }
}
