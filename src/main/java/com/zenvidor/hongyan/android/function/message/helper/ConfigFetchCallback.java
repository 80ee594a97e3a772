/*
 * Handles the response to ConfigHolder's config request. On success it caches the config and hands
 * it to the waiting callback, if any. On error the waiting callback is dropped without ever being
 * called.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.function.message.bean.QinmiduConfig;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ConfigFetchCallback implements BaseRequest.ResponseListener<QinmiduConfig> {

    final ConfigHolder holder;

    ConfigFetchCallback(ConfigHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(QinmiduConfig qinmiduConfig) {
        holder.config = qinmiduConfig;
        if (holder.pendingCallback != null) {
            holder.pendingCallback.onConfigReady(holder.config);
            // Cleared so that a later response cannot deliver to the same callback again.
            holder.pendingCallback = null;
        }
    }

    @Override
    public void onError2(RequestError error) {
        holder.pendingCallback = null;
    }
}
