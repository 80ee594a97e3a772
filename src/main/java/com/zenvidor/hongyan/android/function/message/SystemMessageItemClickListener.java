/*
 * Handles a click on a system message item by taking an action and an ext value from the clicked
 * message's content and passing both to the adapter's openTarget.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;
import android.widget.AdapterView;

import com.zenvidor.hongyan.android.function.message.provide.OneSystemMessage;
import com.zenvidor.hongyan.android.function.message.provide.TwoSystemMessage;

import io.rong.imkit.model.UIMessage;

class SystemMessageItemClickListener implements AdapterView.OnItemClickListener {
    final SystemMessageActivity activity;

    SystemMessageItemClickListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        UIMessage uiMessage = (UIMessage) adapterView.getItemAtPosition(position);
        String action = null;
        String id1 = null;
        // HY:onenews content is a OneSystemMessage that supplies both values directly. HY:multnews
        // content is a TwoSystemMessage, whose first message supplies them.
        if (uiMessage.getObjectName().equals("HY:onenews")) {
            OneSystemMessage systemMessage = (OneSystemMessage) uiMessage.getMessage().getContent();
            action = systemMessage.getAction();
            id1 = systemMessage.getExt();
        } else if (uiMessage.getObjectName().equals("HY:multnews")) {
            TwoSystemMessage systemMessage = (TwoSystemMessage) uiMessage.getMessage().getContent();
            action = systemMessage.getFirstMessage().getAction();
            id1 = systemMessage.getFirstMessage().getExt();
        }
        // Any other object name leaves action and id1 null, and openTarget is still called with
        // those nulls.
        this.activity.adapter.openTarget(action, id1);
    }
}
