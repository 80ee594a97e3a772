/*
 * Click listener for a row's call area. It calls onChatClick with the stored int and bean, and
 * skips the call if no ChatListListener is set when clicked. ChatListAdapter passes the call type
 * here: 1 for video, 0 for voice.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.ChatListBean;

class ChatListItemClickListener implements View.OnClickListener {
    final ChatListAdapter adapter;
    final int position;
    final ChatListBean bean;

    ChatListItemClickListener(ChatListAdapter adapter, int position, ChatListBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onChatClick(position, bean);
        }
    }
}
