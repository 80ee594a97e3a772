/*
 * When a dialog is cancelled, clears the fragment's csDialog reference so that later null checks
 * on that field see no open dialog.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.DialogInterface;

class ChatDialogCancelListener implements DialogInterface.OnCancelListener {
    final ConversationFragment fragment;

    ChatDialogCancelListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.fragment.csDialog != null) {
            this.fragment.csDialog = null;
        }
    }
}
