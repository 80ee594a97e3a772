/*
 * After every change, keeps the achievement editor's length counter, the save button's enabled
 * state and a four-line limit in step with the text. Whenever the text wraps past four lines,
 * characters are taken off one at a time.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;

class AchEditTextWatcher implements TextWatcher {
    final AchEditActivity activity;

    AchEditTextWatcher(AchEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.length();
        // The 50 is only displayed; this method enforces no character limit.
        this.activity.textNumTv.setText(length + "/" + "50");
        // Save is enabled first and then disabled again below if the trimmed text is empty, so
        // whitespace-only text leaves it disabled.
        TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.saveTv, R.color.primary_text_color, true);
        if(editable.toString().trim().length() == 0) {
            TextStyleUtils.setEnabledTextColor(this.activity.getBaseContext(), this.activity.saveTv, R.color.menu_item_black_unable_color, false);
        }

        // Past four lines, one character is removed. If the caret is a single point with at least
        // one character before it and at least one after it, the character before the caret goes;
        // otherwise the last character goes. Example: "abcd" with the caret at 2 becomes "acd",
        // and with the caret at 4 it becomes "abc".
        if(this.activity.achEditText.getLineCount() > 4) {
            String text = editable.toString();
            int selectionStart = this.activity.achEditText.getSelectionStart();
            text = selectionStart == this.activity.achEditText.getSelectionEnd() && selectionStart < text.length() && selectionStart >= 1?text.substring(0, selectionStart - 1) + text.substring(selectionStart):text.substring(0, editable.length() - 1);
            // setText runs this watcher again, so removal repeats one character at a time until
            // the text fits in four lines, and then the caret moves to the end.
            this.activity.achEditText.setText(text);
            this.activity.achEditText.setSelection(this.activity.achEditText.getText().length());
        }

    }
}
