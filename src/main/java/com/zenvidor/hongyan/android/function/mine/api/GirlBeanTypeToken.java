/*
 * Subclasses Gson's TypeToken so getType() reports GirlBean for the Gson call in
 * UserInfoRequest.parseResponse.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.google.gson.reflect.TypeToken;

class GirlBeanTypeToken extends TypeToken<GirlBean> {
    final UserInfoRequest outer;

    GirlBeanTypeToken(UserInfoRequest count) {
        outer = count;
    }
}
