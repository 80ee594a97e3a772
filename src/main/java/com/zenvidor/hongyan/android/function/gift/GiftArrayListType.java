/*
 * Gson type token for List<GiftArrayBean>, letting GiftManager parse the stored gift_array JSON
 * into a typed list.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GiftArrayListType extends TypeToken<List<GiftArrayBean>> {
    final GiftManager manager;

    GiftArrayListType(GiftManager manager) {
        this.manager = manager;
    }
}
