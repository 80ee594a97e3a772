/*
 * Captures List<RmdUserBean> as a runtime Type so TabUserRequest can have Gson deserialize the
 * page's list string.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.RmdUserBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserListType extends TypeToken<List<RmdUserBean>> {
    final TabUserRequest request;

    UserListType(TabUserRequest request) {
        this.request = request;
    }
}
