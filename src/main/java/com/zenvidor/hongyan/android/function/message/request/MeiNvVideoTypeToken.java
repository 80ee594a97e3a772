/*
 * Gives Gson the MeiNvVideoBean type through a TypeToken subclass that keeps the request that made
 * it.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.function.message.bean.MeiNvVideoBean;
import com.google.gson.reflect.TypeToken;

class MeiNvVideoTypeToken extends TypeToken<MeiNvVideoBean> {
    final BeautySelfIntroductionRequest request;

    MeiNvVideoTypeToken(BeautySelfIntroductionRequest request) {
        this.request = request;
    }

}
