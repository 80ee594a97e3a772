/*
 * Gson type token for AdvertBean, created by AdvertRequest.parseResponse to hand Gson the target
 * type.
 */
package com.zenvidor.hongyan.android.function.common;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.google.gson.reflect.TypeToken;

class AdvertBeanType extends TypeToken<AdvertBean> {

    final AdvertRequest owner;

    AdvertBeanType(AdvertRequest owner) {
        this.owner = owner;
    }
}
