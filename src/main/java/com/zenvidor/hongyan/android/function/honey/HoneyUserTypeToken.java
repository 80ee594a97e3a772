/*
 * Gson type token resolving to HoneyUserBean, used by HoneyListLoader to parse each array element.
 */
package com.zenvidor.hongyan.android.function.honey;

import com.zenvidor.hongyan.android.function.detail.bean.HoneyUserBean;
import com.google.gson.reflect.TypeToken;

class HoneyUserTypeToken extends TypeToken<HoneyUserBean> {
    final HoneyListLoader loader;
    HoneyUserTypeToken(HoneyListLoader loader) {
        this.loader = loader;
    }
}
