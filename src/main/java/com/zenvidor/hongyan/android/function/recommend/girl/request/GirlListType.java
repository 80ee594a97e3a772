/*
 * Captures the generic type List<GirlBean> for Gson, so TabGirlRequest can read a JSON array into
 * typed beans.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class GirlListType extends TypeToken<List<GirlBean>> {
    final TabGirlRequest owner;
    GirlListType(TabGirlRequest owner) {
        this.owner = owner;
    }
}
