/*
 * Gson type token for List<GiftBean>, used to parse the stored gift_all_list JSON into
 * GiftManager's catalogue.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GiftBeanListType extends TypeToken<List<GiftBean>> {
    final GiftManager manager;

    GiftBeanListType(GiftManager manager) {
        this.manager = manager;
    }
}
