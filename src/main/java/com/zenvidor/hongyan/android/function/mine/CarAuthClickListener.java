/*
 * Handles the save and cancel menu items of the car authentication screen; save checks the trimmed
 * plate text and, only if it passes, starts the upload and submit.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

class CarAuthClickListener implements View.OnClickListener {
    final CarAuthActivity activity;

    CarAuthClickListener(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.menu_save:
                // Illegal characters are checked before emptiness; both checks use the trimmed
                // text, so a field of only spaces counts as empty.
                if(ToastUtils2.containsIllegalChar(this.activity.carNumberEdit.getText().toString().trim())) {
                    ToastUtils.showToastRes(R.string.tips_illegal_char);
                } else if(this.activity.carNumberEdit.getText().toString().trim().length() <= 0) {
                    ToastUtils.showToastRes(R.string.str_add_carname);
                    // Only the empty branch hides the loading view.
                    this.activity.loadingView.setVisibility(View.GONE);
                } else {
                    this.activity.uploadAndSubmit();
                }
                break;
            // Cancel closes the screen without setting a result.
            case R.id.menu_cancel:
                this.activity.finish();
        }

    }
}
