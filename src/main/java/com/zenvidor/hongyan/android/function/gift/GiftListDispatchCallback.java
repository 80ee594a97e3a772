/*
 * Finishes a requestSendList call made before the gift catalogue was loaded. GiftManager installs
 * it as the pending gifts callback, and when the gifts arrive it repeats the same dispatch on
 * pendingSendType. Nonempty cached ids for that code go straight to pendingIdsCallback, which is
 * then cleared. Otherwise refreshSendLists is started so the per-type load callbacks answer. The
 * loaded list itself is not used.
 */
package com.zenvidor.hongyan.android.function.gift;

import java.util.List;

class GiftListDispatchCallback implements GiftManager.GiftListCallback {
    final GiftManager manager;

    GiftListDispatchCallback(GiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGiftsLoaded(List<GiftBean> list) {
        // Codes match the manager's fields: 1 is imSendIds, 0 is liveSendIds, 11 is
        // chatRoomSendIds and 9 is chatRoomNormalSendIds; any other code does nothing.
        if (manager.pendingSendType == 1) {
            if (manager.imSendIds != null && manager.imSendIds.length > 0) {
                manager.pendingIdsCallback.onIdsLoaded(manager.imSendIds);
                manager.pendingIdsCallback = null;
            } else {
                manager.refreshSendLists();
            }
        } else if (manager.pendingSendType == 0) {
            if (manager.liveSendIds != null && manager.liveSendIds.length > 0) {
                manager.pendingIdsCallback.onIdsLoaded(manager.liveSendIds);
                manager.pendingIdsCallback = null;
            } else {
                manager.refreshSendLists();
            }
        } else if (manager.pendingSendType == 11) {
            if (manager.chatRoomSendIds != null && manager.chatRoomSendIds.length > 0) {
                manager.pendingIdsCallback.onIdsLoaded(manager.chatRoomSendIds);
                manager.pendingIdsCallback = null;
            } else {
                manager.refreshSendLists();
            }
        } else if (manager.pendingSendType == 9) {
            if (manager.chatRoomNormalSendIds != null && manager.chatRoomNormalSendIds.length > 0) {
                manager.pendingIdsCallback.onIdsLoaded(manager.chatRoomNormalSendIds);
                manager.pendingIdsCallback = null;
            } else {
                manager.refreshSendLists();
            }
        }
    }
}
