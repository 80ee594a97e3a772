package com.zenvidor.hongyan.android.function.mine.setting.accountsafe;

import com.zenvidor.hongyan.android.function.mine.bean.UserAccountBindStatusBean;
import com.google.gson.reflect.TypeToken;

class BindPhoneStatusTypeToken extends TypeToken<UserAccountBindStatusBean> {
    final BindStatusCallback2 callback;

    BindPhoneStatusTypeToken(BindStatusCallback2 callback) {
        this.callback = callback;
    }
}
