package com.zenvidor.hongyan.android.function.account.register;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates the registration info screen's next button on every text change, leaving all
 * decision logic to updateNextButtonState.
 */
class RegisterInfoTextWatcher implements TextWatcher {
    final RegisterInfoActivity activity;

    RegisterInfoTextWatcher(RegisterInfoActivity registerInfoActivity) {
        this.activity = registerInfoActivity;
    }

    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        this.activity.updateNextButtonState();
    }

    public void afterTextChanged(Editable s) {
    }
}
