/*
 * Sends the trimmed comment text as a public screen message when the keyboard's send action fires.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChatRoomEditorActionListener implements TextView.OnEditorActionListener {

    private final ChatRoomDetailFragment fragment;

    ChatRoomEditorActionListener(ChatRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes the send action; every other action returns false so the default
        // editor handling still runs.
        if(actionId == EditorInfo.IME_ACTION_SEND) {
            fragment.sendPublicScreenMessage(fragment.roomId, fragment.commentInput.getText().toString().trim());
            return true;
        }
        return false;
    }
}
