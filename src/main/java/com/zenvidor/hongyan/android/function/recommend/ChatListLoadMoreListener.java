/*
 * When the list reaches its end, asks ChatListFragment for more chats through loadChats(false),
 * while the pull-to-refresh path passes true.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

class ChatListLoadMoreListener implements LoadMoreRecyclerView.OnLoadMoreRecyclerListener {

    final ChatListFragment chatListFragment;

    ChatListLoadMoreListener(ChatListFragment fragment) {
        this.chatListFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        chatListFragment.loadChats(false);
    }

}
