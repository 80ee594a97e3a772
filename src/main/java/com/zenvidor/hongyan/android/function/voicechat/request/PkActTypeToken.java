/*
 * Gson TypeToken subclass whose getType() yields PKActBean; it holds the request that created it.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.PKActBean;
import com.google.gson.reflect.TypeToken;

class PkActTypeToken extends TypeToken<PKActBean> {
    final PkActRequest request;

    PkActTypeToken(PkActRequest request) {
        this.request = request;
    }
}
