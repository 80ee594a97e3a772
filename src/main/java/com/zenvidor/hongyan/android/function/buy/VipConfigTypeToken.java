/*
 * Gives Gson the VIPConfigKlBean type through a TypeToken subclass, for VipConfigRequest's
 * parsing.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.google.gson.reflect.TypeToken;

class VipConfigTypeToken extends TypeToken<VIPConfigKlBean> {
    final VipConfigRequest request;

    VipConfigTypeToken(VipConfigRequest vipConfigRequest) {
        request = vipConfigRequest;
    }
}
