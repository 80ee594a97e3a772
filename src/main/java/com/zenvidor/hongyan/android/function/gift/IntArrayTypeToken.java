/*
 * TypeToken subclass that holds the int[] type for Gson in GiftListRequest; the owner field is
 * stored but not read.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.google.gson.reflect.TypeToken;

class IntArrayTypeToken extends TypeToken<int[]> {

    final GiftListRequest owner;

    IntArrayTypeToken(GiftListRequest owner) {
        this.owner = owner;
    }

}
