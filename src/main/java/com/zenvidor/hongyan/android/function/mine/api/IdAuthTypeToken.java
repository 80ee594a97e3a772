/*
 * Supplies the IdAuthBean type to Gson for IdAuthRequest; the request reference is only stored.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.function.mine.bean.IdAuthBean;
import com.google.gson.reflect.TypeToken;

class IdAuthTypeToken extends TypeToken<IdAuthBean> {

    final IdAuthRequest request;

    IdAuthTypeToken(IdAuthRequest request) {
        this.request = request;
    }
}
