/*
 * Gives Gson the CarAuthBean type for CarAuthRequest.parseResponse; the stored request plays no
 * part in getType.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.function.mine.bean.CarAuthBean;
import com.google.gson.reflect.TypeToken;

class CarAuthTypeToken extends TypeToken<CarAuthBean> {

    final CarAuthRequest request;

    CarAuthTypeToken(CarAuthRequest request) {
        this.request = request;
    }
}
