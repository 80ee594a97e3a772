/*
 * Handles clicks in SanWeiInfoActivity: the bust-unit label opens a WheelPickerDialog, cancel
 * finishes the activity, and save calls submitInfo.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.view.WheelPickerDialog;

import java.util.ArrayList;
import java.util.List;

class SanWeiClickListener implements View.OnClickListener {
    final SanWeiInfoActivity activity;

    SanWeiClickListener(SanWeiInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unit_bust:
                WheelPickerDialog dialog = new WheelPickerDialog(activity.context);
                List values = new ArrayList();
                // Mode 5 takes the unit array first and the label's current text second;
                // BustPickCallback applies the pick to the label and girlBean.
                values.add(activity.units);
                values.add(activity.bustUnitText.getText().toString());
                dialog.showPicker(5, values);
                dialog.setCallback(new BustPickCallback(this, dialog));
                dialog.show();
                break;
            case R.id.menu_cancel:
                activity.finish();
                break;
            case R.id.menu_save:
                // Saving is left entirely to the activity's submitInfo.
                activity.submitInfo();
                break;
            default:
                break;
        }
    }
}
