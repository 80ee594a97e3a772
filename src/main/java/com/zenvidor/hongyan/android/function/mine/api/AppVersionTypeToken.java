/*
 * Subclasses Gson's TypeToken so getType() reports AppVersionBean for the Gson call in
 * AppVersionRequest.parseResponse.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.google.gson.reflect.TypeToken;

class AppVersionTypeToken extends TypeToken<AppVersionBean> {
    final AppVersionRequest outer;

    AppVersionTypeToken(AppVersionRequest count) {
        outer = count;
    }
}
