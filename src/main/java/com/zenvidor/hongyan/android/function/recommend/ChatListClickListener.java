/*
 * View click listener that holds a ChatListFragment reference; its onClick leaves the view and the
 * fragment untouched.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

class ChatListClickListener implements View.OnClickListener {
    final ChatListFragment chatListFragment;

    ChatListClickListener(ChatListFragment fragment) {
        this.chatListFragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }

}
