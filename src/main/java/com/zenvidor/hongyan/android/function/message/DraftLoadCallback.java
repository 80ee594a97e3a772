/*
 * Callback for loading a conversation's saved draft. Either outcome attaches the fragment as the
 * extension's click listener, but only when the extension view exists.
 */
package com.zenvidor.hongyan.android.function.message;

import android.widget.EditText;

import io.rong.imlib.RongIMClient;

class DraftLoadCallback extends RongIMClient.ResultCallback<String> {


    final ConversationFragment fragment;

    DraftLoadCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (fragment.rongExtension != null) {
            fragment.rongExtension.setExtensionClickListener(fragment);
        }
    }

    @Override
    public void onSuccess(String content) {
        // The draft is stored even when the extension view is null.
        fragment.draftText = content;
        if (fragment.rongExtension != null) {
            EditText editText = fragment.rongExtension.getInputEditText();
            editText.setText(content);
            // Placing the cursor at the end lets the user keep typing after the restored text
            // rather than before it.
            editText.setSelection(editText.length());
            fragment.rongExtension.setExtensionClickListener(fragment);
        }
    }
}
