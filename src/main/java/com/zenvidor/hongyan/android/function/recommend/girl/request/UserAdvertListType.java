/*
 * Captures List<AdvertBean.Advert> as a runtime Type so TabUserRequest can have Gson deserialize
 * its advert string.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserAdvertListType extends TypeToken<List<AdvertBean.Advert>> {
    final TabUserRequest request;

    UserAdvertListType(TabUserRequest request) {
        this.request = request;
    }
}
