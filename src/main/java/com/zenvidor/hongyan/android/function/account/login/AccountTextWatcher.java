/*
 * Keeps the account field's clear button in step with its text: each change shows the button while
 * the field holds text and hides it when the field is empty.
 */
package com.zenvidor.hongyan.android.function.account.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AccountTextWatcher implements TextWatcher {

    final BeautyLoginActivity activity;

    AccountTextWatcher(BeautyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (s.length() > 0) {
            activity.clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearAccountButton.setVisibility(View.GONE);
        }
        // Called after the visibility change on every edit, including a full clear, so the
        // activity's login button state follows the current account text.
        activity.updateLoginButton();
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}
