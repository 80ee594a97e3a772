/*
 * Wraps the generic type List<AdvertBean> in a TypeToken subclass so Gson can read a JSON array
 * into that list; it also keeps the request that made it.
 */
package com.zenvidor.hongyan.android.modules.advert.request;

import com.zenvidor.hongyan.android.function.advert.bean.AdvertBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdvertListToken extends TypeToken<List<AdvertBean>> {
    final AdvertRequest owner;

    AdvertListToken(AdvertRequest paramAdvertRequest) {
        this.owner = paramAdvertRequest;
    }
}
