/*
 * Receives the chat-room send id array for GiftManager and, on success, stores it in
 * chatRoomSendIds. A caller registered on pendingIdsCallback is served through onIdsLoaded from
 * both the success and the error path.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Stores chat-room send ids. A pending callback fires only if send type 11 was requested, and it
 * is then cleared.
 */
class GiftNumsCallback implements BaseRequest.ResponseListener<int[]> {
    final GiftManager manager;

    GiftNumsCallback(GiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int[] arrays) {
        this.manager.chatRoomSendIds = arrays;
        if (this.manager.pendingSendType == 11 && this.manager.pendingIdsCallback != null) {
            this.manager.pendingIdsCallback.onIdsLoaded(arrays);
            this.manager.pendingIdsCallback = null;
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (this.manager.pendingSendType == 11 && this.manager.pendingIdsCallback != null) {
            // An error hands the waiter an empty array instead of leaving it registered, and
            // chatRoomSendIds keeps its old value.
            this.manager.pendingIdsCallback.onIdsLoaded(new int[0]);
            this.manager.pendingIdsCallback = null;
        }
    }
}
