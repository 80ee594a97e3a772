/*
 * Captures the generic type List<BeautyItemBean> for Gson, so BeautyListRequest can read the
 * "list" array into typed beans.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BeautyItemListType extends TypeToken<List<BeautyItemBean>> {

    final BeautyListRequest owner;
    BeautyItemListType(BeautyListRequest owner) {
        this.owner = owner;
    }

}
