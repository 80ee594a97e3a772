/*
 * Captures the generic type List<BroadcastMsg> for Gson, so BroadcastMsgRequest can read the
 * "list" array into messages.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BroadcastListType extends TypeToken<List<BroadcastMsg>> {
    final BroadcastMsgRequest owner;
    BroadcastListType(BroadcastMsgRequest owner) {
        this.owner = owner;
    }
}
