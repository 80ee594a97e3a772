/*
 * Captures the type list of lists of StarBeautyActUserBean for Gson by subclassing TypeToken,
 * which reads its type argument from the superclass; the stored request field is not read here.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty.request;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyActUserBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ActUserListTypeToken extends TypeToken<List<List<StarBeautyActUserBean>>> {

    final ActUserListRequest request;

    ActUserListTypeToken(ActUserListRequest request) {
        this.request = request;
    }
}
