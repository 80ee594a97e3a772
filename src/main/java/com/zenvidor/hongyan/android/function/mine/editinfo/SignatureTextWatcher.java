/*
 * Keeps the signature editor's state in step with its text. After every change it updates the
 * counter out of 50 and enables the save menu item only for non-blank text. It also trims input
 * back once the editor wraps past four lines.
 */
package com.zenvidor.hongyan.android.function.mine.editinfo;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;

class SignatureTextWatcher implements TextWatcher {
    final EditSignatureActivity activity;

    SignatureTextWatcher(EditSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter uses the raw length, so spaces and newlines count toward the total.
        int allCharCount = s.length();
        activity.countText.setText(allCharCount + "/50");
        // Save is enabled first, then disabled again when the trimmed text is empty, for example
        // when it holds only spaces.
        TextStyleUtils.setEnabledTextColor(activity.getBaseContext(), activity.saveMenuItem,
                R.color.primary_text_color, true);
        if (s.toString().trim().length() == 0) {
            TextStyleUtils
                    .setEnabledTextColor(activity.getBaseContext(), activity.saveMenuItem,
                            R.color.menu_item_black_unable_color, false);
        }
        // More than four lines: drop the character before the cursor, or else the last one
        if (activity.signatureEdit.getLineCount() > 4) {
            String text = s.toString();
            int cursorPosition = activity.signatureEdit.getSelectionStart();
            // With a plain caret strictly inside the text, the character before it is removed. A
            // selection, or a caret at the start or the end, drops the last character instead.
            if (cursorPosition == activity.signatureEdit.getSelectionEnd() && cursorPosition < text.length() && cursorPosition >= 1) {
                text = text.substring(0, cursorPosition - 1) + text.substring(cursorPosition);
            } else {
                text = text.substring(0, s.length() - 1);
            }
            // setText fires this watcher again, so trimming repeats until the text fits in four
            // lines; the caret then moves to the end.
            activity.signatureEdit.setText(text);
            activity.signatureEdit.setSelection(activity.signatureEdit.getText().length());
        }
    }
}
