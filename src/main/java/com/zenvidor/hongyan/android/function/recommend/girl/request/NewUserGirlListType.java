/*
 * Captures List<NewUserRecommendGirlBean> as a runtime Type so NewUserGirlRequest can have Gson
 * deserialize the list string into typed beans.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.NewUserRecommendGirlBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class NewUserGirlListType extends TypeToken<List<NewUserRecommendGirlBean>> {
    final NewUserGirlRequest request;

    NewUserGirlListType(NewUserGirlRequest request) {
        this.request = request;
    }
}
