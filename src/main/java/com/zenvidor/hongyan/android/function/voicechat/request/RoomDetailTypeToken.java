/*
 * Gson TypeToken subclass that yields ChatRoomDetailBean for getType(); it holds the enter-room
 * request that created it.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.google.gson.reflect.TypeToken;

class RoomDetailTypeToken extends TypeToken<ChatRoomDetailBean> {
    final EnterRoomRequest request;

    RoomDetailTypeToken(EnterRoomRequest request) {
        this.request = request;
    }
}
