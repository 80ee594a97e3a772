/*
 * Gson type token for List<GiftArrayBean>; subclassing TypeToken keeps the element type available
 * to getType() at runtime.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GiftArrayTypeToken extends TypeToken<List<GiftArrayBean>> {
    final GiftConfigCallback callback;

    GiftArrayTypeToken(GiftConfigCallback giftConfigCallback) {
        this.callback = giftConfigCallback;
    }
}
