/*
 * Gives Gson the QinmiduConfig type through a TypeToken subclass that keeps its request.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.function.message.bean.QinmiduConfig;
import com.google.gson.reflect.TypeToken;

class QinmiduConfigTypeToken extends TypeToken<QinmiduConfig> {
    final QinmiduConfigRequest request;

    QinmiduConfigTypeToken(QinmiduConfigRequest request) {
        this.request = request;
    }
}
