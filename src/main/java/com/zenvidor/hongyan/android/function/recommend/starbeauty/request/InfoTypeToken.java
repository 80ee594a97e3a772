/*
 * Gives Gson the StarBeautyInfoBean type by subclassing TypeToken; the request field is kept but
 * not read here.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty.request;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.google.gson.reflect.TypeToken;

class InfoTypeToken extends TypeToken<StarBeautyInfoBean> {

    final InfoRequest request;

    InfoTypeToken(InfoRequest request) {
        this.request = request;
    }
}
