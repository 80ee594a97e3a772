/*
 * Subclass of Gson's TypeToken that captures the RandNickNameBean type for parsing random-nickname
 * replies.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.function.account.bean.RandNickNameBean;
import com.google.gson.reflect.TypeToken;

class RandNickNameTypeToken extends TypeToken<RandNickNameBean> {
    final RandNickNameRequest outer;

    RandNickNameTypeToken(RandNickNameRequest outer) {
        this.outer = outer;
    }
}
