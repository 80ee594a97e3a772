package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Stores the chat-room normal send ids. A pending callback fires only for send type 9, and it is
 * cleared once it ran, or on an error while type 9 waits.
 */
class GiftPriceCallback implements BaseRequest.ResponseListener<int[]> {
    final GiftManager manager;

    GiftPriceCallback(GiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int[] arrays) {
        this.manager.chatRoomNormalSendIds = arrays;
        if (this.manager.pendingSendType == 9 && this.manager.pendingIdsCallback != null) {
            this.manager.pendingIdsCallback.onIdsLoaded(arrays);
            this.manager.pendingIdsCallback = null;
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (this.manager.pendingSendType == 9 && this.manager.pendingIdsCallback != null) {
            this.manager.pendingIdsCallback.onIdsLoaded(new int[0]);
            this.manager.pendingIdsCallback = null;
        }
    }
}
