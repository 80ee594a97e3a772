/*
 * Supplies the List<String> type to Gson for TypeListRequest; the request reference is never read.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class TypeListRequestTypeToken extends TypeToken<List<String>> {

    final TypeListRequest request;

    TypeListRequestTypeToken(TypeListRequest request) {
        this.request = request;
    }
}
