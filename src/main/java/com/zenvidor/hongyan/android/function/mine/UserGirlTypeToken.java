/*
 * Gson type token for UserGirlBean that also holds the AttendListLoader that created it.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.google.gson.reflect.TypeToken;

class UserGirlTypeToken extends TypeToken<UserGirlBean> {
    final AttendListLoader owner;
    UserGirlTypeToken(AttendListLoader loader) {
        this.owner = loader;
    }
}
