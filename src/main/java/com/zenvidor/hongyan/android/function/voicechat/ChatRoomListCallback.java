/*
 * Receives the result of a room-list request and feeds it to ChatRoomListFragment, tagged with the
 * position fixed when the callback was made. On success it stores the rooms and calls
 * setRefreshing(true); on error it shows the error message as a toast and calls
 * setRefreshing(false).
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatRoomBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class ChatRoomListCallback implements BaseRequest.ResponseListener<List<VoiceChatRoomBean>> {
    /**
     * Fixed at construction and passed with every result, so reuse for a new position needs a new
     * callback.
     */
    final int position;
    final ChatRoomListFragment fragment;

    ChatRoomListCallback(ChatRoomListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(List<VoiceChatRoomBean> beans) {
        fragment.setRooms(beans, position);
        fragment.setRefreshing(true);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
        fragment.setRefreshing(false);
    }
}
