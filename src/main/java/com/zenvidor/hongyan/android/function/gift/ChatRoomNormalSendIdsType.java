/*
 * Gson type token for int[], used by GiftManager to parse the stored chatroom-normal id list.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.google.gson.reflect.TypeToken;

class ChatRoomNormalSendIdsType extends TypeToken<int[]> {
    final GiftManager manager;

    ChatRoomNormalSendIdsType(GiftManager manager) {
        this.manager = manager;
    }
}
