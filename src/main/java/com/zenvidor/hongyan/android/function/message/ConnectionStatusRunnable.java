/*
 * Shows the fragment's notification bar with the given status text whenever the IM client is not
 * connected. The icon depends on the state: connecting gets the animated connecting icon, and any
 * other non-connected state gets the network icon. When the client is connected the runnable
 * changes nothing, so it never hides a bar that is already showing.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.R;

import io.rong.imlib.RongIMClient;

class ConnectionStatusRunnable implements Runnable {
    final String statusText;
    final ConversationListFragment fragment;

    ConnectionStatusRunnable(ConversationListFragment conversationListFragment, String str) {
        this.fragment = conversationListFragment;
        this.statusText = str;
    }

    @Override
    public void run() {
        if (!RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            this.fragment.notificationBar.setVisibility(View.VISIBLE);
            this.fragment.notificationBarText.setText(this.statusText);
            // The status is read a second time here, so the icon follows the state at this moment
            // rather than at the first check.
            if (RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING)) {
                this.fragment.notificationBarImage.setImageResource(R.drawable.rc_notification_connecting_animated);
            } else {
                this.fragment.notificationBarImage.setImageResource(R.drawable.rc_notification_network_available);
            }
        }
    }
}
