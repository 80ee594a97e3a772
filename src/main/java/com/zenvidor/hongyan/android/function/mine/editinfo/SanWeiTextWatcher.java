/*
 * Keeps the finish item on SanWeiInfoActivity's action bar in step with the three inputs. After
 * each text change in any of them, the item is rebuilt: disabled in the unable colour when any
 * field is empty or exactly "0", otherwise enabled in white.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvidor.hongyan.android.R;

class SanWeiTextWatcher implements TextWatcher {
    final SanWeiInfoActivity activity;

    SanWeiTextWatcher(SanWeiInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the exact text "0" counts as unset, so "00" or "05" count as filled.
        if (activity.waistInput.getText().toString().isEmpty() || activity.waistInput.getText().toString().equals("0") ||
                activity.hipInput.getText().toString().isEmpty() || activity.hipInput.getText().toString().equals("0") ||
                activity.bustInput.getText().toString().isEmpty() || activity.bustInput.getText().toString().equals("0")) {
            // The item is removed and added again rather than restyled, then looked up once more
            // by R.id.menu_save to set its enabled state.
            activity.actionBar.removeMenuItem(0);
            activity.actionBar.addMenuItem(activity.getString(R.string.finish), R.id.menu_save, R.color.menu_item_unable_color);
            activity.findViewById(R.id.menu_save).setEnabled(false);
        } else {
            activity.actionBar.removeMenuItem(0);
            activity.actionBar.addMenuItem(activity.getString(R.string.finish), R.id.menu_save, R.color.white);
            activity.findViewById(R.id.menu_save).setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
