/*
 * Handles the server response to a follow or unfollow request for a chat room. On success it shows
 * a toast, updates the fragment's room detail and follow button, and can then leave the room. On
 * error it only shows the server's message.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.app.Activity;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.HttpCallback;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class ChatRoomFollowCallback extends HttpCallback<JSONObject> {

    private final ChatRoomDetailFragment fragment;

    /**
     * The state that was requested: 1 means follow, any other value is treated as unfollow.
     */
    final int followState;

    final boolean finishAfter;

    ChatRoomFollowCallback(ChatRoomDetailFragment fragment, Activity activity, int followState, boolean finishAfter) {
        super(activity);
        this.fragment = fragment;
        this.followState = followState;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onError(RequestError error) {
        ToastUtils.showToast(error.getMessage());
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (followState == 1) {
            ToastUtils.showToastRes(R.string.attention_success);
        } else {
            ToastUtils.showToastRes(R.string.msg_remove_attention);
        }
        // Local state changes only after the server confirms, so a failed request leaves the
        // follow button as it was.
        fragment.roomDetail.setIs_followed(followState);
        fragment.updateAttendButton(followState);
        // Lets a follow action double as a way out of the room; exitRoom(false) runs only after
        // the follow state has been saved.
        if (finishAfter) {
            ChatRoomActivity activity = (ChatRoomActivity)fragment.getActivity();
            activity.exitRoom(false);
        }
    }
}
