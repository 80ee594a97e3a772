/*
 * Keeps the password field's clear button in step with its text and asks the activity to recheck
 * the login button after every change, including clearing the field.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
    final BeautyLoginActivity activity;

    PasswordTextWatcher(BeautyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearPasswordButton.setVisibility(View.GONE);
        }
        // Runs after the visibility change, so the login button check sees the field's current
        // text.
        activity.updateLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
