/*
 * Passes each broadcast request result on to the listener registered on BroadcastManager. It then
 * decides whether to post message 0 to the manager's handler with a 60000 ms delay;
 * BroadcastRefreshHandler turns that message into another refreshBroadcasts call.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

// 出错时总会安排下次重试，成功但没有数据时也会重试
class BroadcastCallback implements BaseRequest.ResponseListener<List<BroadcastMsg>> {

    final BroadcastManager manager;

    BroadcastCallback(BroadcastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(List<BroadcastMsg> data) {
        if (manager.callback != null) {
            manager.callback.onSuccess(data);
        }
        // After a non-empty list nothing is queued here, so polling pauses until refreshBroadcasts
        // is called again.
        if (data == null || data.size() == 0) {
            manager.handler.sendEmptyMessageDelayed(0, 60000);
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (manager.callback != null) {
            manager.callback.onError2(error);
        }
        manager.handler.sendEmptyMessageDelayed(0, 60000);
    }
}
