/*
 * Captures List<String> for Gson in StringListRequest; the request field is only stored.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListRequestTypeToken extends TypeToken<List<String>> {

    final StringListRequest request;

    StringListRequestTypeToken(StringListRequest request) {
        this.request = request;
    }
}
