/*
 * Rebuilds the next-step action-bar item of BindPhoneActivity after each edit. The item uses the
 * disabled color while the input is blank and the primary text color otherwise.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvidor.hongyan.android.R;

class PhoneTextWatcher implements TextWatcher {

    final BindPhoneActivity activity;


    PhoneTextWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Both the phone field and the edited text are trimmed before the check, so input made
        // only of spaces counts as empty.
        if (this.activity.phoneInput.getText().toString().trim().isEmpty() || editable.toString().trim().length() <= 0) {
            // Each branch clears the menu before adding the item. Only the color resource differs
            // between the two branches; the id stays menu_next.
            this.activity.actionBar.clearMenu(0);
            this.activity.actionBar.addMenuItem(this.activity.getString(R.string.title_nextstep), R.id.menu_next, R.color.menu_item_black_unable_color);
            return;
        }
        this.activity.actionBar.clearMenu(0);
        this.activity.actionBar.addMenuItem(this.activity.getString(R.string.title_nextstep), R.id.menu_next, R.color.primary_text_color);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
