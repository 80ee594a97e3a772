/*
 * Applies the chat list reply to ChatListFragment: on success the adapter gets the new list and a
 * load state and the refresh layout is made visible; on error the fragment's refreshing flag is
 * cleared and the adapter gets state 2.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.ChatListBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class ChatListDataCallback implements BaseRequest.ResponseListener<List<ChatListBean>> {

    final ChatListFragment chatListFragment;

    ChatListDataCallback(ChatListFragment fragment) {
        this.chatListFragment = fragment;
    }

    @Override
    public void onSuccess(List<ChatListBean> chatListBeen) {
        chatListFragment.adapter.setChatList(chatListBeen);
        // State 0 is set when the loader's createErrorListener returns true and state 3 otherwise.
        if (chatListFragment.chatLoader.createErrorListener()) {
            chatListFragment.adapter.setLoadState(0);
        } else {
            chatListFragment.adapter.setLoadState(3);
        }
        chatListFragment.setRefreshing(true);
        chatListFragment.refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError2(RequestError error) {
        chatListFragment.setRefreshing(false);
        chatListFragment.adapter.setLoadState(2);
    }

}
