/*
 * Gson type token for int[], used by GiftManager to parse the stored IM id list.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.google.gson.reflect.TypeToken;

class ImSendIdsType extends TypeToken<int[]> {
    final GiftManager manager;

    ImSendIdsType(GiftManager manager) {
        this.manager = manager;
    }
}
