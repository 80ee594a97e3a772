/*
 * Handles the result of joining a chat room that should already exist. Success is only logged with
 * the fragment's targetId. An error is logged and, while the activity exists, shown in a warning
 * dialog: the two network-related codes map to the network notice and all other codes map to the
 * join-failure text.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.R;

import io.rong.common.RLog;
import io.rong.imlib.RongIMClient;

/**
 * Callback for joining an existing chat room.
 */
class JoinExistChatRoomCallback extends RongIMClient.OperationCallback {

    final ConversationFragment fragment;
    JoinExistChatRoomCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        RLog.i("ConversationFragment", "joinExistChatRoom onSuccess : " + fragment.targetId);
    }

    @Override
    public void onError(RongIMClient.ErrorCode coreErrorCode) {
        RLog.e("ConversationFragment", "joinExistChatRoom onError : " + coreErrorCode);
        // When the activity is gone, only the log line remains.
        if (fragment.isActivityExist()) {
            if (coreErrorCode == RongIMClient.ErrorCode.RC_NET_UNAVAILABLE || coreErrorCode == RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID) {
                fragment.onWarningDialog(fragment.getString(R.string.rc_notice_network_unavailable));
            } else {
                fragment.onWarningDialog(fragment.getString(R.string.rc_join_chatroom_failure));
            }
        }
    }
}
