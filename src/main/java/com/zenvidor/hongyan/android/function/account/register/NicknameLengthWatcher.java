/*
 * Caps the nickname in QRegisterV3Activity's nicknameEdit at 20, measured by
 * StringUtils2.countUtf8Characters. Whenever a change pushes the count past 20, the text is
 * replaced by StringUtils2.truncateToWidth(content, 20) and the cursor goes to the end. Only
 * onTextChanged does any work.
 */
package com.zenvidor.hongyan.android.function.account.register;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.zenvidor.hongyan.android.utils.StringUtils2;

class NicknameLengthWatcher implements TextWatcher {

    final QRegisterV3Activity activity;

    NicknameLengthWatcher(QRegisterV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = s.toString();
        // Text of 20 or fewer counted characters passes unchanged; only a count of 21 or more
        // triggers truncation.
        if (StringUtils2.countUtf8Characters(content) > 20) {
            String subNickname = StringUtils2.truncateToWidth(content, 20);
            activity.nicknameEdit.setText(subNickname);
            // After setText the cursor is placed at the end of the shortened text, so typing
            // resumes after the last character.
            Editable editable = activity.nicknameEdit.getText();
            if (editable instanceof Spannable) {
                Spannable editText = editable;
                Selection.setSelection(editText, editText.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
