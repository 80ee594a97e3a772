/*
 * Gives Gson the full generic type BeautyBean, so BeautyListLoader.parseList can decode each JSON
 * array element into one.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;
import com.google.gson.reflect.TypeToken;

class BeautyBeanTypeToken extends TypeToken<BeautyBean> {
    final BeautyListLoader loader;

    BeautyBeanTypeToken(BeautyListLoader loader) {
        this.loader = loader;
    }
}
