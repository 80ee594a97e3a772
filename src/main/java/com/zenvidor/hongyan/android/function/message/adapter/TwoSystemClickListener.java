/*
 * Opens a target when a two-part system message is tapped, by passing action and ext to
 * SystemMessageAdapter.openTarget.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.function.message.provide.TwoSystemMessage;

class TwoSystemClickListener implements View.OnClickListener {
    final SystemMessageAdapter handler;
    final TwoSystemMessage message;

    TwoSystemClickListener(SystemMessageAdapter handler, TwoSystemMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Only the first message's action and ext are used, whichever part was tapped.
        String action = message.getFirstMessage().getAction();
        String ext = message.getFirstMessage().getExt();
        handler.openTarget(action, ext);
    }
}
