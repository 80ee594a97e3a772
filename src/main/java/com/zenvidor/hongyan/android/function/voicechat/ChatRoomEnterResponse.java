/*
 * Handles the server reply to an enter-room request that carries a caller callback, sending the
 * user into the room screen and reporting the outcome back. On success it reads the shared
 * ChatRoomManager state. With no room joined it opens the room at once. Otherwise it installs an
 * engine listener so that a later channel leave opens the new room, then reopens the current room,
 * exits it, or hides the floating view. On error it looks for the recharge case before falling
 * back to onFail and a toast.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.app.AlertDialog;
import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

final class ChatRoomEnterResponse implements BaseRequest.ResponseListener<ChatRoomDetailBean> {

    final Context context;
    final VoiceChatManager.VoiceChatEnterCallback callback;

    ChatRoomEnterResponse(Context context, VoiceChatManager.VoiceChatEnterCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ChatRoomDetailBean bean) {
        // With no room joined there is nothing to leave, so the activity starts and the callback
        // fires without waiting for any engine event.
        if (!ChatRoomManager.getInstance().isJoined()) {
            ChatRoomActivity.start(context, bean);
            callback.onSuccess();
        } else {
            // Registered before the branches below so that, when the engine reports leaving its
            // channel, ChatRoomEnterStatsCallback opens the requested room and reports success.
            VoipManager.getInstance().setEngineListener(
                    new ChatRoomEnterStatsCallback(this, bean));

            // When the requested room id equals the one already joined, the floating view is shown
            // and the activity reopens with the fresh details.
            if (ChatRoomManager.getInstance().isJoined() &&
                    ChatRoomManager.getInstance().getRoomDetail() != null &&
                    bean.getRoom_id() == ChatRoomManager.getInstance()
                            .getRoomDetail().getRoom_id()) {
                ChatRoomService.setFloatViewVisible(true);
                ChatRoomActivity.start(context, bean);
                callback.onSuccess();
            } else if (ChatRoomManager.getInstance().isJoined() &&
                    !ChatRoomService.isChatRoomActive()) {
                // Here a different room is joined while the room service is inactive; leaving it
                // releases the heartbeat, the voice channel and the saved state and sends the quit
                // request.
                VoiceChatManager.exitRoom(ChatRoomManager.getInstance().getRoomDetail().getRoom_id());
                callback.onSuccess();
            } else {
                // Here a different room is joined while the service is active; only the floating
                // view is hidden, and the callback is not called here.
                ChatRoomService.setFloatViewVisible(false);
            }
        }
    }

    @Override
    public void onError2(RequestError error) {
        // Each error item is checked in order; the first with code 2 shows the recharge dialog and
        // returns, so in that case neither onFail nor the toast happens.
        for (int idx = 0; idx < error.getErrors().size(); idx++) {
            RequestError.ErrorItem item =
                    (RequestError.ErrorItem) error.getErrors().get(idx);
            // code 2: balance too low, offer to recharge
            if (item.getCode() == 2) {
                new AlertDialog.Builder(context)
                        .setMessage(item.getMessage())
                        .setPositiveButton(
                                context.getString(R.string.title_go_to_charge),
                                new EnterPurchaseListener(this))
                        .setNegativeButton(context.getString(R.string.btn_refuse),
                                new DismissEnterDialogListener(this))
                        .show();
                return;
            }
        }
        callback.onFail();
        ToastUtils.showToast(error.getMessage());
    }
}
