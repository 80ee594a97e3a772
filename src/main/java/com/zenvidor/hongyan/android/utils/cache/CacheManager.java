package com.zenvidor.hongyan.android.utils.cache;

import android.os.Handler;
import android.os.Looper;

import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.cache.storage.DiskStorage;
import com.zenvidor.hongyan.android.utils.http.HttpCall;
import com.zenvidor.hongyan.android.utils.http.HttpCallback;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据缓存：同步读写，或在后台线程读写并在主线程回调
 */
public class CacheManager {

    private static final String TAG = "CacheManager";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final DiskStorage storage;

    public CacheManager(DiskStorage storage) {
        this.storage = storage;
    }

    public boolean contains(String key) {
        return storage.contains(key);
    }

    public byte[] get(String key) {
        try {
            return storage.get(key);
        } catch (IOException e) {
            AppLogger.error(TAG, "read " + key + " failed: " + e.getMessage());
            return null;
        }
    }

    public void put(String key, byte[] data) {
        try {
            storage.put(key, data);
        } catch (IOException e) {
            AppLogger.error(TAG, "write " + key + " failed: " + e.getMessage());
        }
    }

    public HttpCall getAsync(String key, HttpCallback callback) {
        HttpCall call = new HttpCall();
        executor.execute(new CacheTask(this, call, key, null, callback));
        return call;
    }

    public HttpCall putAsync(String key, byte[] data, HttpCallback callback) {
        HttpCall call = new HttpCall();
        executor.execute(new CacheTask(this, call, key, data, callback));
        return call;
    }

    /**
     * data 为 null 时读取，否则写入；结果在主线程回调
     */
    static class CacheTask implements Runnable {
        final CacheManager manager;
        final HttpCall call;
        final String key;
        final byte[] data;
        final HttpCallback callback;
        byte[] result;
        Exception error;

        CacheTask(CacheManager manager, HttpCall call, String key, byte[] data, HttpCallback callback) {
            this.manager = manager;
            this.call = call;
            this.key = key;
            this.data = data;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                if (data == null) {
                    result = manager.storage.get(key);
                } else {
                    manager.storage.put(key, data);
                    result = data;
                }
            } catch (IOException e) {
                error = e;
            }
            if (callback != null) {
                mainHandler.post(new DeliverTask(this));
            }
        }
    }

    static class DeliverTask implements Runnable {
        final CacheTask task;

        DeliverTask(CacheTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            HttpCallback callback = task.callback;
            HttpCall call = task.call;
            if (call.isCancelled()) {
                callback.onCancel(call, null, null);
                return;
            }
            callback.onStart(call, null, null);
            if (task.error != null) {
                callback.onFailure(call, task.error, null, null);
            } else {
                callback.onSuccess(call, task.result, null, null);
            }
            callback.onFinish(call, null, null);
        }
    }
}
