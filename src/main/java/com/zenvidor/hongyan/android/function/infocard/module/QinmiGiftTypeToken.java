/*
 * Gson type token for QinmiUpgradeGift. Subclassing TypeToken keeps the generic type, so getType
 * can hand it to fromJson.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import com.google.gson.reflect.TypeToken;

class QinmiGiftTypeToken extends TypeToken<HookUpModule.HookUpBean.QinmiUpgradeGift> {
    final HookUpModule.HookUpRequest request;

    QinmiGiftTypeToken(HookUpModule.HookUpRequest request) {
        this.request = request;
    }
}
