/*
 * A dialog button handler that calls RongIMClient.selectCustomServiceGroup for the fragment's
 * serviceId with null in place of a group id. SelectServiceGroupListener passes the chosen item's
 * id instead.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.DialogInterface;

import io.rong.imlib.RongIMClient;

class ClearServiceGroupListener implements DialogInterface.OnClickListener {
    final ConversationFragment fragment;

    ClearServiceGroupListener(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RongIMClient.getInstance().selectCustomServiceGroup(this.fragment.serviceId, null);
    }
}
