/*
 * Gson TypeToken whose generic superclass carries UserAccountBindStatusBean, so getType() yields
 * that type for parsing. It also keeps the BindStatusCallback it was created for.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.function.mine.bean.UserAccountBindStatusBean;
import com.google.gson.reflect.TypeToken;

class BindStatusTypeToken extends TypeToken<UserAccountBindStatusBean> {
    final BindStatusCallback callback;

    BindStatusTypeToken(BindStatusCallback callback) {
        this.callback = callback;
    }
}
