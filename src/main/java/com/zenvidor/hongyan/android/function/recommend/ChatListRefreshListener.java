/*
 * Pull-to-refresh handler for the chat list: the default content check decides whether a pull may
 * start, and a started refresh reloads the chats with loadChats(true).
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ChatListRefreshListener implements PtrHandler {

    final ChatListFragment chatListFragment;

    ChatListRefreshListener(ChatListFragment fragment) {
        this.chatListFragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // A pull is allowed only when the content view cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        chatListFragment.loadChats(true);
    }

}
