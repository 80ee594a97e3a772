package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.message.provide.ExtentionMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Sends the hang-up notice to the other side as an IM extension message of type 8, the second
 * path next to the signalling channel.
 */
class DelayedSendTask implements Runnable {
    final String msg;
    final String id;

    DelayedSendTask(String msg, String id) {
        this.msg = msg;
        this.id = id;
    }

    @Override
    public void run() {
        // This is skipped silently when the IM client is not set up. Nothing retries it.
        if (RongIM.getInstance() != null) {
            ExtentionMessage message = new ExtentionMessage(8, msg);
            // No push content, push data or callbacks are passed, so a failed send goes
            // unreported.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, id, message, null, null, null, null);
        }
    }
}
