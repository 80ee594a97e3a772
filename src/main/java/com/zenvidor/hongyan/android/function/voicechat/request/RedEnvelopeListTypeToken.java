/*
 * Gson TypeToken subclass whose getType() keeps the full generic type, a List of
 * GetRedEnvelopeDetailBean.RedEnvelope, which a plain class literal would lose to erasure.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.GetRedEnvelopeDetailBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RedEnvelopeListTypeToken extends TypeToken<List<GetRedEnvelopeDetailBean.RedEnvelope>> {
    final RedEnvelopeDetailRequest request;

    RedEnvelopeListTypeToken(RedEnvelopeDetailRequest request) {
        this.request = request;
    }
}
