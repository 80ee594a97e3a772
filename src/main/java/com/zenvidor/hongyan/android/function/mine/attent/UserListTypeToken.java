package com.zenvidor.hongyan.android.function.mine.attent;

import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson the UserGirlBean type for each array element parsed in AttentListRequest.parseList,
 * and keeps the request that created it.
 */
class UserListTypeToken extends TypeToken<UserGirlBean> {
    final AttentListRequest request;

    UserListTypeToken(AttentListRequest request) {
        this.request = request;
    }
}
