/*
 * Switches NicknameActivity's first menu item to an enabled "save" item whenever the nickname text
 * changes. When the activity's saveEnabled flag is set, one change is skipped instead. The before
 * and on-change callbacks are unused.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvidor.hongyan.android.R;

class NicknameTextWatcher implements TextWatcher {
    final NicknameActivity activity;

    NicknameTextWatcher(NicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A set flag swallows this one change and is cleared
        if (activity.saveEnabled) {
            activity.saveEnabled = false;
        } else {
            // This runs on every unflagged change, so each edit removes item 0 and adds a fresh
            // save item in the primary text colour.
            activity.actionBar.removeMenuItem(0);
            activity.actionBar.addMenuItem(activity.getString(R.string.save), R.id.menu_save, R.color.primary_text_color_new);
            activity.findViewById(R.id.menu_save).setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
