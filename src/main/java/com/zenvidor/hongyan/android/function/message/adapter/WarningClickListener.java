/*
 * Reports a tap on a failed message's warning icon to the adapter's item handler listener, along
 * with the message.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.view.View;

import io.rong.imkit.model.UIMessage;

class WarningClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final int position;
    final UIMessage message;

    WarningClickListener(ChatMessageAdapter adapter, int position, UIMessage message) {
        this.adapter = adapter;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until setOnItemHandlerListener has been called. The position is the one
        // captured at bind time.
        if(adapter.itemHandlerListener != null){
            adapter.itemHandlerListener.onWarningViewClick(position, message.getMessage(), view);
        }
    }
}
