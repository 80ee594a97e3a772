/*
 * Gson TypeToken subclass that supplies the UserAccountBindStatusBean type for
 * AccountBindCallback's fromJson call.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import com.zenvidor.hongyan.android.function.mine.bean.UserAccountBindStatusBean;
import com.google.gson.reflect.TypeToken;

class AccountBindTypeToken extends TypeToken<UserAccountBindStatusBean> {

    final AccountBindCallback callback;

    AccountBindTypeToken(AccountBindCallback callback) {
        this.callback = callback;
    }

}
