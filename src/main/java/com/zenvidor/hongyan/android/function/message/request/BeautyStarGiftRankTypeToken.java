/*
 * Gives Gson the BeautyStarGiftRankBean type through a named TypeToken subclass and keeps a
 * reference to the request that created it.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.function.message.bean.BeautyStarGiftRankBean;
import com.google.gson.reflect.TypeToken;

class BeautyStarGiftRankTypeToken extends TypeToken<BeautyStarGiftRankBean> {
    final BeautyStarGiftRankRequest request;

    BeautyStarGiftRankTypeToken(BeautyStarGiftRankRequest request) {
        this.request = request;
    }
}
