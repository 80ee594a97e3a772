/*
 * Captures the generic type List<AdvertBean.Advert> for Gson, so TabGirlRequest can read a JSON
 * array into that typed list.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdvertListType extends TypeToken<List<AdvertBean.Advert>> {
    final TabGirlRequest owner;
    AdvertListType(TabGirlRequest owner) {
        this.owner = owner;
    }
}
