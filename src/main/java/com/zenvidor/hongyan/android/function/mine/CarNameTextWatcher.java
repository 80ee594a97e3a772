/*
 * Keeps the submit button in step with the car name field: after each edit the button is enabled,
 * then disabled again if the trimmed text is empty or equals the name already saved in authBean.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;

class CarNameTextWatcher implements TextWatcher {
    final CarAuthActivity activity;

    CarNameTextWatcher(CarAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Enabling first and disabling only in the two cases below means every other text leaves
        // the button enabled.
        TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.submitButton, R.color.primary_text_color, true);
        if(editable.toString().trim().length() == 0) {
            TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.submitButton, R.color.menu_item_black_unable_color, false);
        } else if(this.activity.authBean != null && this.activity.authBean.getCar_name() != null && this.activity.authBean.getCar_name().equals(editable.toString().trim())) {
            TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.submitButton, R.color.menu_item_black_unable_color, false);
        }

    }
}
