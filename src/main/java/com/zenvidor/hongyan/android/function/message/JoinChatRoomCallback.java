/*
 * Reports the result of joining the fragment's chat room. Success is only logged with the
 * fragment's targetId. An error is logged and, while the fragment's activity exists, shown in a
 * warning dialog: network-unavailable and invalid-channel codes get the network notice, and every
 * other code gets the generic join-failure text.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.R;

import io.rong.common.RLog;
import io.rong.imlib.RongIMClient;

/**
 * Callback for joining a chat room.
 */
class JoinChatRoomCallback extends RongIMClient.OperationCallback {

    final ConversationFragment fragment;
    JoinChatRoomCallback(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        RLog.i("ConversationFragment", "joinChatRoom onSuccess : " + fragment.targetId);

    }

    @Override
    public void onError(RongIMClient.ErrorCode coreErrorCode) {
        RLog.e("ConversationFragment", "joinChatRoom onError : " + coreErrorCode);
        // Without an existing activity the error is only logged, and no dialog is opened.
        if (fragment.isActivityExist()) {
            if (coreErrorCode == RongIMClient.ErrorCode.RC_NET_UNAVAILABLE || coreErrorCode == RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID) {
                fragment.onWarningDialog(fragment.getString(R.string.rc_notice_network_unavailable));
            } else {
                fragment.onWarningDialog(fragment.getString(R.string.rc_join_chatroom_failure));
            }
        }
    }
}
