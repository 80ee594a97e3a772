/*
 * Captures the generic type List<LiveMatchBean> so Gson can build typed list elements.
 */
package com.zenvidor.hongyan.android.function.voip.request;

import com.zenvidor.hongyan.android.function.live.bean.LiveMatchBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LiveMatchTypeToken extends TypeToken<List<LiveMatchBean>> {
}
