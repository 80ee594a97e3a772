/*
 * Forwards any click to the fragment's clearSelectedUnread method and keeps no state besides that
 * fragment.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

class ImListClickListener implements View.OnClickListener {

    final ImConversationListFragment fragment;

    ImListClickListener(ImConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearSelectedUnread();
    }
}
