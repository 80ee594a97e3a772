/*
 * Gson type token for int[], used when GiftManager parses its stored chatroom id list.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.google.gson.reflect.TypeToken;

class ChatRoomSendIdsType extends TypeToken<int[]> {
    final GiftManager manager;

    ChatRoomSendIdsType(GiftManager manager) {
        this.manager = manager;
    }
}
