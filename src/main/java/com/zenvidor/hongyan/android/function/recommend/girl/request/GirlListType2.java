/*
 * Captures List<GirlBean> as a runtime Type for Gson, which NearGirlRequest uses to turn the
 * page's list array into GirlBean objects.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GirlListType2 extends TypeToken<List<GirlBean>> {
    final NearGirlRequest request;

    GirlListType2(NearGirlRequest request) {
        this.request = request;
    }
}
