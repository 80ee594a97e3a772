/*
 * Captures PayChargeBeanV2 as a Gson type for PayChargeRequest; the held request is never read.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBeanV2;
import com.google.gson.reflect.TypeToken;

class PayChargeTypeToken extends TypeToken<PayChargeBeanV2> {

    final PayChargeRequest request;

    PayChargeTypeToken(PayChargeRequest request) {
        this.request = request;
    }
}
