/*
 * Captures List<AdvertBean.Advert> as a runtime Type so NearGirlRequest can have Gson turn the
 * advert JSON string into typed advert objects.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GirlAdvertListType extends TypeToken<List<AdvertBean.Advert>> {
    /**
     * Holds the request that created this token; the token itself never reads it.
     */
    final NearGirlRequest request;

    GirlAdvertListType(NearGirlRequest request) {
        this.request = request;
    }
}
