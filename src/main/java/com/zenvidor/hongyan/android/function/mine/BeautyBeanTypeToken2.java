/*
 * Gson type token that captures the BeautyBean type so that BeautyListLoader2.parseList can
 * deserialize each element of the JSON array into a BeautyBean.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;
import com.google.gson.reflect.TypeToken;

class BeautyBeanTypeToken2 extends TypeToken<BeautyBean> {
    final BeautyListLoader2 loader;

    BeautyBeanTypeToken2(BeautyListLoader2 loader) {
        super();
        this.loader = loader;
    }
}
