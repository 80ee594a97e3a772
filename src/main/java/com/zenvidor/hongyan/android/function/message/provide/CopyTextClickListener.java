/*
 * Copies the body of a text message to the clipboard when the popup's copy option is clicked, then
 * closes the popup. The message content must be a TextMessage, because it is cast without a check.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

class CopyTextClickListener implements View.OnClickListener {
    final ConversationBehaviorHandler handler;
    final Context context;
    final Message message;
    final PopupWindow window;

    CopyTextClickListener(ConversationBehaviorHandler handler, Context context, Message message, PopupWindow window) {
        this.handler = handler;
        this.context = context;
        this.message = message;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Uses the older android.text ClipboardManager, whose setText stores plain text.
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(context.CLIPBOARD_SERVICE);
        String chattingContent = ((TextMessage) message.getContent())
                .getContent();
        clipboard.setText(chattingContent);
        window.dismiss();
    }
}
