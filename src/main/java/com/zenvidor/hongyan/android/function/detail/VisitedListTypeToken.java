/*
 * Captures the generic type List<BeautyVisitedBean> for Gson parsing, and keeps the callback that
 * created it.
 */
package com.zenvidor.hongyan.android.function.detail;

import com.zenvidor.hongyan.android.function.detail.bean.BeautyVisitedBean;

import java.util.List;

class VisitedListTypeToken extends com.google.gson.reflect.TypeToken<List<BeautyVisitedBean>> {

    final VisitedListCallback owner;

    VisitedListTypeToken(VisitedListCallback owner) {
        this.owner = owner;
    }
}
