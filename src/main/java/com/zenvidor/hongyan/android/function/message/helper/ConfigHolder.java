/*
 * Lazily created singleton that requests a QinmiduConfig as soon as it is built. requestConfig
 * answers at once from the cache, or else stores the callback and requests again.
 * ConfigFetchCallback fills the cache and calls the stored callback.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.function.message.bean.QinmiduConfig;
import com.zenvidor.hongyan.android.function.message.request.QinmiduConfigRequest;

public class ConfigHolder {

    public static ConfigHolder instance = null;
    QinmiduConfig config;
    interface ConfigCallback {
        void onConfigReady(QinmiduConfig qinmiduConfig);
    }

    /**
     * A single slot: a second request made before a response replaces the first callback, which is
     * then never called.
     */
    ConfigCallback pendingCallback;

    private ConfigHolder() {
        loadConfig();
    }

    private void loadConfig() {
        new QinmiduConfigRequest(new ConfigFetchCallback(this)).post();
    }

    public static ConfigHolder getInstance() {
        if (null == instance) {
            synchronized (ConfigHolder.class) {
                if (null == instance)
                    instance = new ConfigHolder();
            }
        }

        return instance;
    }

    /**
     * Runs the callback synchronously when a config is cached, otherwise later from the response
     * handler.
     */
    public void requestConfig(ConfigCallback callback) {
        if (null != config) {
            callback.onConfigReady(config);
        } else {
            pendingCallback = callback;
            loadConfig();
        }
    }

}
