/*
 * Gson TypeToken subclass that keeps the generic type, a List of VoiceChatRoomBean, which erasure
 * would otherwise drop.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatRoomBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RoomListTypeToken extends TypeToken<List<VoiceChatRoomBean>> {
    final RoomListRequest request;

    RoomListTypeToken(RoomListRequest request) {
        this.request = request;
    }
}
