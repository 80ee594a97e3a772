/*
 * Passes an unread count fetched from the IM client to the app-wide default unread listener as a
 * message increase. On failure nothing happens and the listener is not called.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.application.RongListeners;

import io.rong.imlib.RongIMClient;

class ImUnreadIncreasedCallback extends RongIMClient.ResultCallback<Integer> {
    final ImConversationListFragment fragment;

    ImUnreadIncreasedCallback(ImConversationListFragment imConversationListFragment) {
        this.fragment = imConversationListFragment;
    }

    @Override
    public void onSuccess(Integer integer) {
        RongListeners.getDefaultUnreadCountListener().onMessageIncreased(integer);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
    }
}
