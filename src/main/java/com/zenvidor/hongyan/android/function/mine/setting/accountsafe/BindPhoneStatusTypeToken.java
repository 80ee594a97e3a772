/*
 * Gson TypeToken whose generic superclass carries UserAccountBindStatusBean, so getType() returns
 * that type for parsing; it also keeps the BindPhoneStatusCallback it was created for.
 */
package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.function.mine.bean.UserAccountBindStatusBean;
import com.google.gson.reflect.TypeToken;

class BindPhoneStatusTypeToken extends TypeToken<UserAccountBindStatusBean> {
    final BindPhoneStatusCallback callback;

    BindPhoneStatusTypeToken(BindPhoneStatusCallback callback) {
        this.callback = callback;
    }
}
