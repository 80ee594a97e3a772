/*
 * Opens the target of a tapped entry in a rich-content list by passing its action and ext to
 * SystemMessageAdapter.openTarget.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.zenvidor.hongyan.android.function.message.bean.MultiRichContentMessage;

class RichContentItemClickListener implements AdapterView.OnItemClickListener {
    final SystemMessageAdapter handler;

    RichContentItemClickListener(SystemMessageAdapter handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's items must be MultiRichContentMessage objects, or the cast throws.
        MultiRichContentMessage message = (MultiRichContentMessage) parent.getItemAtPosition(position);
        String action = message.getAction();
        String ext = message.getExt();
        handler.openTarget(action, ext);
    }
}
