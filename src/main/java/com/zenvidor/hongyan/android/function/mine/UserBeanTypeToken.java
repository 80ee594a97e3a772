/*
 * Supplies Gson with the UserBean type so UserInfoRequest.parseResponse can decode a response
 * object into one.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.google.gson.reflect.TypeToken;

class UserBeanTypeToken extends TypeToken<UserBean> {
    final UserInfoRequest request;

    UserBeanTypeToken(UserInfoRequest request) {
        this.request = request;
    }
}
