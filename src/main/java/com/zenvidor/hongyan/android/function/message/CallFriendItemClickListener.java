/*
 * Opens a private chat with the tapped entry of the fragment's friend list. The entry's uid,
 * turned into a string, is the conversation target and its nickname is the title.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;
import android.widget.AdapterView;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.CallFriendBean;

import io.rong.imlib.model.Conversation;

class CallFriendItemClickListener implements AdapterView.OnItemClickListener {
    final CallFriendFragment fragment;

    CallFriendItemClickListener(CallFriendFragment callFriendFragment) {
        this.fragment = callFriendFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A position outside the stored list is ignored. For example, with 3 entries the last
        // valid index is 3 - 1 = 2, so a position of 3 starts no chat.
        if (this.fragment.beauties != null && this.fragment.beauties.size() > 0 && i >= 0 && i <= this.fragment.beauties.size() - 1) {
            sfApplication.getInstance().startConversation(this.fragment.getActivity(), Conversation.ConversationType.PRIVATE, "" + ((CallFriendBean.BeautiesBean) this.fragment.beauties.get(i)).getBeauty_uid(), ((CallFriendBean.BeautiesBean) this.fragment.beauties.get(i)).getNickname());
        }
    }
}
