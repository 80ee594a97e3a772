/*
 * Gson type token for List<GiftBean>; subclassing TypeToken keeps the element type available to
 * getType() at runtime.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GiftListTypeToken extends TypeToken<List<GiftBean>> {
    final GiftConfigCallback callback;

    GiftListTypeToken(GiftConfigCallback giftConfigCallback) {
        this.callback = giftConfigCallback;
    }
}
