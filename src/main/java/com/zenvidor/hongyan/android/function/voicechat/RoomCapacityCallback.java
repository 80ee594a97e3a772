/*
 * Handles the room capacity reply when a call is accepted. A large enough capacity moves the user
 * from any open chat room into the call screen. Otherwise the call window shows its failure
 * dialog.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.SingleCallActivity;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

final class RoomCapacityCallback implements BaseRequest.ResponseListener<Integer> {

    @Override
    public void onSuccess(Integer capacity) {
        // Only a value strictly above 40 proceeds: 41 opens the call screen and 40 shows the
        // failure dialog.
        if (capacity > 40) {
            // Closes an open chat room screen and hides the chat room float view first, so neither
            // stays on screen over the call.
            if (ActivityStackManager.getInstance().hasActivity(ChatRoomActivity.class.getName())) {
                ActivityStackManager.getInstance().finishActivityByName(ChatRoomActivity.class.getName());
            }
            if (ChatRoomService.isChatRoomActive()) {
                ChatRoomService.setFloatViewVisible(false);
            }
            // The call window is dismissed before the single call screen starts, using the
            // window's static context and voip bean.
            CallReceiptFloatWindow.dismiss();
            SingleCallActivity.startIncomingCall(CallReceiptFloatWindow.context, CallReceiptFloatWindow.voipBean);
        } else {
            CallReceiptFloatWindow.showFailDialog();
        }
    }

    @Override
    public void onError2(RequestError requestError) {
//TODO 当前网络请求错误时应该如何处理？
    }
}
