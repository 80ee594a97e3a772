/*
 * Subclasses Gson's TypeToken so getType() returns RoomHeartBeatBean, and keeps a reference to the
 * creating request.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.google.gson.reflect.TypeToken;

class HeartBeatTypeToken extends TypeToken<RoomHeartBeatBean> {
    final HeartBeatRequest request;

    HeartBeatTypeToken(HeartBeatRequest request) {
        this.request = request;
    }
}
