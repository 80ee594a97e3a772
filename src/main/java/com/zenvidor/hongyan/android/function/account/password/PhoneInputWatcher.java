/*
 * Refreshes the find-password submit button each time the phone field changes. Because the check
 * reads all three fields, typing a valid phone number enables the button only if both password
 * fields already meet their length rule.
 */
package com.zenvidor.hongyan.android.function.account.password;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvidor.hongyan.android.R;

class PhoneInputWatcher implements TextWatcher {
    final FindPasswordActivity activity;

    PhoneInputWatcher(FindPasswordActivity findPasswordActivity) {
        this.activity = findPasswordActivity;
    }

    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        // The phone length must be exactly 11, so 10 or 12 characters disable the button. Both
        // password lengths must lie in 6..20. The phone format itself is checked only when a code
        // is requested.
        if (this.activity.phoneEdit.getText().length() != 11 || this.activity.passwordEdit.getText().length() < 6 || this.activity.passwordEdit.getText().length() > 20 || this.activity.confirmPasswordEdit.getText().length() < 6 || this.activity.confirmPasswordEdit.getText().length() > 20) {
            this.activity.submitButton.setBackgroundResource(R.drawable.bg_primary_bottom_btn_disable);
            this.activity.submitButton.setEnabled(false);
            return;
        }
        this.activity.submitButton.setBackgroundResource(R.drawable.bg_primary_bottom_btn);
        this.activity.submitButton.setEnabled(true);
    }

    public void afterTextChanged(Editable s) {
    }
}
