/*
 * Runs the RepeatSendButton countdown one step per message by lowering the shared count field and
 * showing the new value.
 */
package com.zenvidor.hongyan.android.function.live.view;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final RepeatSendButton sendButton;


    CountdownHandler(RepeatSendButton sendButton) {
        this.sendButton = sendButton;
    }

    @Override
    public void handleMessage(final Message msg) {
        sendButton.count--;
        sendButton.setCurrentCount(sendButton.count);
        // Only the message that brings count exactly to zero stops the animation and tells the
        // finish listener, if one is set.
        if (sendButton.count == 0) {
            sendButton.cancelAnimation();
            if (sendButton.finishListener != null) {
                sendButton.finishListener.onFinish();
            }
        }
    }
}
