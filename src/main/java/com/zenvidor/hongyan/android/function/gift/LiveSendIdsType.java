/*
 * Gson type token for int[], used by GiftManager to parse its stored live id list.
 */
package com.zenvidor.hongyan.android.function.gift;

import com.google.gson.reflect.TypeToken;

class LiveSendIdsType extends TypeToken<int[]> {
    final GiftManager manager;

    LiveSendIdsType(GiftManager manager) {
        this.manager = manager;
    }
}
