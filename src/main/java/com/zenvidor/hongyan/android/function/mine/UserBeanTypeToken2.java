/*
 * Captures the UserBean type in a Gson TypeToken subclass, so the type is available at runtime for
 * parsing.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.google.gson.reflect.TypeToken;

class UserBeanTypeToken2 extends TypeToken<UserBean> {
    final MineFragment fragment;

    UserBeanTypeToken2(MineFragment fragment) {
        this.fragment = fragment;
    }
}
