/*
 * Handles taps in the chat list adapter: tapping a row opens GirlDetailActivity for that row's
 * chat item, and tapping a chat button starts a chat in ChatListFragment with the item's id.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.ChatListAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.ChatListBean;

class ChatListItemListener implements ChatListAdapter.ChatListListener {
    final ChatListFragment chatListFragment;

    ChatListItemListener(ChatListFragment fragment) {
        this.chatListFragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions without a chat item are ignored.
        if (chatListFragment.adapter.getChatItem(position) == null) {
            return;
        }
        GirlDetailActivity.start(chatListFragment.getActivity(), String.valueOf(chatListFragment.adapter.getChatItem(position).getId()));
    }

    @Override
    public void onChatClick(int pos, ChatListBean chatItem) {
        // Only pos 1 and pos 0 are handled, passing true and false respectively; any other value
        // starts no chat.
        if (pos == 1) {
            chatListFragment.startChat(String.valueOf(chatItem.getId()), true);
        } else if (pos == 0) {
            chatListFragment.startChat(String.valueOf(chatItem.getId()), false);
        }
    }


}
