/*
 * Gives Gson the generic type of a HashMap from id to HongyanImUserInfo, which a plain Class
 * cannot express, and keeps a reference to the creating request.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class ImUserInfoMapTypeToken extends TypeToken<HashMap<String, HongyanImUserInfo>> {
    final ImUserInfoMapRequest request;

    ImUserInfoMapTypeToken(ImUserInfoMapRequest request) {
        this.request = request;
    }
}
