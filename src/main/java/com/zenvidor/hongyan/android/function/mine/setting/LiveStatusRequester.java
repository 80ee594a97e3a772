/*
 * Entry point for reading or setting the live push status: it posts a LiveMessagePushRequest with
 * the given action and sends the reply back through LiveStatusCallback.
 */
package com.zenvidor.hongyan.android.function.mine.setting;

import com.zenvidor.hongyan.android.function.mine.setting.api.LiveMessagePushRequest;
import com.zenvidor.hongyan.android.utils.callback.ApiCallback;

public class LiveStatusRequester {

    public static void fetchLiveStatus(String action, ApiCallback<Integer> callback) {
        LiveMessagePushRequest request = new LiveMessagePushRequest(action, new LiveStatusCallback(callback));
        request.post();
    }
}
