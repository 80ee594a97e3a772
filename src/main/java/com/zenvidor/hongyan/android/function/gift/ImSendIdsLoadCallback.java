package com.zenvidor.hongyan.android.function.gift;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Stores send-list type 1 and completes a waiting request only if it was asked for that same type.
 */
class ImSendIdsLoadCallback implements BaseRequest.ResponseListener<int[]> {
    final GiftManager manager;

    ImSendIdsLoadCallback(GiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int[] ids) {
        manager.imSendIds = ids;
        // A callback waiting for another type is left for that type's reply.
        if (manager.pendingSendType == 1 && manager.pendingIdsCallback != null) {
            manager.pendingIdsCallback.onIdsLoaded(ids);
            manager.pendingIdsCallback = null;
        }
    }

    @Override
    public void onError2(RequestError error) {
        // On failure a callback waiting for this type gets an empty list; one waiting for another type is left.
        if (manager.pendingSendType == 1 && manager.pendingIdsCallback != null) {
            manager.pendingIdsCallback.onIdsLoaded(new int[0]);
            manager.pendingIdsCallback = null;
        }
    }
}
