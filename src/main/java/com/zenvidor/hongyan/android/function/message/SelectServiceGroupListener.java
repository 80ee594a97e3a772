/*
 * A dialog button handler that reads the chosen index from a SingleChoiceDialog and selects that
 * item's custom service group for the fragment's serviceId.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.DialogInterface;

import io.rong.imkit.widget.SingleChoiceDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSGroupItem;

import java.util.List;

class SelectServiceGroupListener implements DialogInterface.OnClickListener {
    final ConversationFragment fragment;
    final SingleChoiceDialog dialog;
    final List items;

    SelectServiceGroupListener(ConversationFragment fragment, SingleChoiceDialog dialog, List items) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        // The index comes from the captured dialog, not from the which argument. items must hold
        // CSGroupItem entries in the same order as the dialog's choices.
        int index = this.dialog.getSelectItem();
        RongIMClient.getInstance().selectCustomServiceGroup(this.fragment.serviceId, ((CSGroupItem) this.items.get(index)).getId());
    }
}
