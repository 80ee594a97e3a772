/*
 * Gives Gson the List<String> type for StringListFetchRequest; the stored request is not used.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListFetchRequestTypeToken extends TypeToken<List<String>> {

    final StringListFetchRequest request;

    StringListFetchRequestTypeToken(StringListFetchRequest request) {
        this.request = request;
    }
}
