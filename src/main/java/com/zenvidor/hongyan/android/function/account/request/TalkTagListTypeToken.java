/*
 * Subclass of Gson's TypeToken that captures the generic List of TalkTagBean type, which a plain
 * Class cannot express, for parsing tag lists.
 */
package com.zenvidor.hongyan.android.function.account.request;

import com.zenvidor.hongyan.android.function.account.bean.TalkTagBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TalkTagListTypeToken extends TypeToken<List<TalkTagBean>> {
    final TalkTagPeekRequest outer;

    TalkTagListTypeToken(TalkTagPeekRequest outer) {
        this.outer = outer;
    }
}
