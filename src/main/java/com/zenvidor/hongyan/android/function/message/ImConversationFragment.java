/*
 * Conversation fragment that exposes its input extension, posts a MessageSentEvent through
 * sfApplication.postEvent from onSendMessage, releases list video on pause, and passes the
 * has-more-local-history flag to the list view.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.MessageSentEvent;

import io.rong.imkit.RongExtension;
import io.rong.imlib.model.MessageContent;

public class ImConversationFragment extends ConversationFragment {

    public RongExtension getExtension() {
        return extension;
    }

    @Override
    protected void onSendMessage(MessageContent messagecontent) {
        sfApplication.postEvent(new MessageSentEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The list can still be null if the view was never created, so video release is skipped
        // then.
        if (listView != null) {
            listView.releaseVideo();
        }
    }

    @Override
    protected void updateHasMoreLocalMessage(boolean flag) {
        listView.setHasMoreLocalMessage(flag);
    }
}
