/*
 * Subclasses Gson's TypeToken so that the generic type List<LiveMatchBean> survives erasure and
 * LiveMatchRequest.parseResponse can hand it to Gson.fromJson.
 */
package com.zenvidor.hongyan.android.function.live.request;

import com.zenvidor.hongyan.android.function.live.bean.LiveMatchBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LiveMatchListToken extends TypeToken<List<LiveMatchBean>> {
    final LiveMatchRequest request;

    LiveMatchListToken(LiveMatchRequest liveMatchRequest) {
        request = liveMatchRequest;
    }
}
