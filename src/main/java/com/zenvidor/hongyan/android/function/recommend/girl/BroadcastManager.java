/*
 * Loads broadcast messages using one lazily created BroadcastMsgRequest, whose BroadcastCallback
 * reports back through the package-private callback and handler fields. A failed or empty load
 * leads to a retry: message 0 on the handler, one minute later. cancelRefresh drops that pending
 * retry.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import android.os.Handler;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BroadcastMsgRequest;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.List;

public class BroadcastManager {

    /**
     * Created on the first refresh and reused afterwards, so every load reports to the same
     * BroadcastCallback.
     */
    private BroadcastMsgRequest loader;

    Handler handler = new BroadcastRefreshHandler(this);

    BaseRequest.ResponseListener<List<BroadcastMsg>> callback;

    public void setCallback(BaseRequest.ResponseListener<List<BroadcastMsg>> callback) {
        this.callback = callback;
    }

    public void cancelRefresh() {
        handler.removeMessages(0);
    }

    public void refreshBroadcasts() {
        // 重试前清掉计划中的另一个重试
        handler.removeMessages(0);
        if (loader == null) {
            loader = new BroadcastMsgRequest(createCallback());
        }
        // A refresh that arrives while a request is in flight is dropped, not queued. That
        // request's own result decides whether a retry gets scheduled.
        if (!loader.isLoading()) {
            loader.post();
        }
    }

    private BaseRequest.ResponseListener<List<BroadcastMsg>> createCallback() {
        return new BroadcastCallback(this);
    }
}
