/*
 * Click handler that casts the fragment's hosting activity to ChatRoomActivity and asks it to show
 * its detail page, so the fragment must be attached to that activity.
 */
package com.zenvidor.hongyan.android.function.onlineuser;

import android.view.View;

import com.zenvidor.hongyan.android.function.voicechat.ChatRoomActivity;

class ChatRoomCloseListener implements View.OnClickListener {

    final OnlineUserFragment fragment;

    ChatRoomCloseListener(OnlineUserFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        ((ChatRoomActivity) fragment.getActivity()).showDetailPage();

    }
}
