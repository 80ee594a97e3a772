/*
 * Wraps PagedDataLoader.loadData as a Callable so it can be submitted to an executor. Its JSON
 * result, or any exception it throws, reaches whoever reads the resulting Future.
 */
package com.zenvidor.hongyan.android.common.list;

import java.util.concurrent.Callable;

import org.json.JSONObject;

class CacheReadTask implements Callable<JSONObject> {

    final PagedDataLoader loader;

    CacheReadTask(PagedDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public JSONObject call() throws Exception {
        return loader.loadData();
    }
}
