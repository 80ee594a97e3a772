/*
 * Subclasses Gson's TypeToken with GirlBean as the type argument, so the bean type can be read at
 * runtime when responses are parsed.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.google.gson.reflect.TypeToken;

class GirlBeanTypeToken extends TypeToken<GirlBean> {
    final BeautyMineFragment fragment;

    GirlBeanTypeToken(BeautyMineFragment fragment) {
        this.fragment = fragment;
    }
}
