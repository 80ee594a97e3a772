/*
 * Opens the target of a single system message when it is tapped, by passing its action and ext to
 * SystemMessageAdapter.openTarget.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.function.message.provide.OneSystemMessage;

class SystemMessageClickListener implements View.OnClickListener {
    final SystemMessageAdapter handler;
    final OneSystemMessage message;

    SystemMessageClickListener(SystemMessageAdapter handler, OneSystemMessage message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // The message captured at construction is used.
        String action = message.getAction();
        String ext = message.getExt();
        handler.openTarget(action, ext);
    }
}
