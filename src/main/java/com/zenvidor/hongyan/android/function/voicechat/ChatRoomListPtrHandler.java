/*
 * Pull-to-refresh handler for the chat room list. It lets a pull start only when the content can
 * be pulled down, and on refresh it reissues the fragment's room request.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ChatRoomListPtrHandler implements PtrHandler {
    final ChatRoomListFragment fragment;

    ChatRoomListPtrHandler(ChatRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Skips the request when none exists or one is already loading, so a second pull never
        // sends a duplicate request.
        if (fragment.roomRequest != null && !fragment.roomRequest.isLoading()) {
            fragment.roomRequest.get2();
        }
    }
}
