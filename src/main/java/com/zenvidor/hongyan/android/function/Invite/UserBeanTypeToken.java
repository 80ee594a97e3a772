/*
 * A Gson TypeToken subclass that captures UserBean as its type. It also keeps a reference to the
 * checkout activity.
 */
package com.zenvidor.hongyan.android.function.Invite;

import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.google.gson.reflect.TypeToken;

class UserBeanTypeToken extends TypeToken<UserBean> {
    final CheckOutActivity activity;

    UserBeanTypeToken(CheckOutActivity checkOutActivity) {
        activity = checkOutActivity;
    }
}
