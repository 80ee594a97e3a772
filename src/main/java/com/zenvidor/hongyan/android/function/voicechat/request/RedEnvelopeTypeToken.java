/*
 * Gson TypeToken subclass whose getType() returns GetRedEnvelopeBean; it keeps a reference to the
 * draw request that made it.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.GetRedEnvelopeBean;
import com.google.gson.reflect.TypeToken;

class RedEnvelopeTypeToken extends TypeToken<GetRedEnvelopeBean> {
    final DrawRedEnvelopeRequest request;

    RedEnvelopeTypeToken(DrawRedEnvelopeRequest request) {
        this.request = request;
    }
}
