/*
 * Acts on the choice made in the options dialog for a text message row. It holds the row's view,
 * the message content and the UI message, so the chosen index can copy, delete or recall that
 * message.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.message.TextMessage;

class MessageOptionsClickListener implements OptionsPopupDialog.OnOptionsItemClickedListener {
    final TextMessageProvider provider;
    final View view;
    final TextMessage textMessage;
    final UIMessage uiMessage;

    MessageOptionsClickListener(TextMessageProvider provider, View view, TextMessage textMessage, UIMessage uiMessage) {
        this.provider = provider;
        this.view = view;
        this.textMessage = textMessage;
        this.uiMessage = uiMessage;
    }

    @Override
    public void onOptionsItemClicked(int which) {
        // Index 0 copies the message text to the clipboard through android.text.ClipboardManager.
        if (which == 0) {
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(textMessage.getContent());
            return;
        }
        if (which == 1) {
            // Index 1 deletes only this message, by its local id, with no callback.
            RongIM.getInstance().deleteMessages(new int[]{uiMessage.getMessageId()}, null);
            return;
        }
        if (which == 2) {
            // Index 2 recalls the message with push text taken from the provider's getPushContent;
            // any other index does nothing.
            RongIM.getInstance().recallMessage(uiMessage.getMessage(), provider.getPushContent(view.getContext(), uiMessage));
            return;
        }

    }
}
