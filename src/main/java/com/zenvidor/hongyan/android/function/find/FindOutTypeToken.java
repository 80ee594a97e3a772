/*
 * Gson type token for FindOutBean; the subclass keeps the generic type so getType can return it.
 */
package com.zenvidor.hongyan.android.function.find;

import com.google.gson.reflect.TypeToken;

class FindOutTypeToken extends TypeToken<FindOutBean> {

    final FindOutRequest request;

    FindOutTypeToken(FindOutRequest request) {
        this.request = request;
    }

}
