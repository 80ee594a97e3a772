/*
 * Receives the server's count for this conversation. It stores the count as the manager's
 * baseline, marks it loaded and lets notifyIfReady compare it with the local counts. A failed
 * request calls onFail instead and leaves huiheLoaded false, so notifyIfReady stays inactive.
 */
package com.zenvidor.hongyan.android.function.message.helper;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class HuihePointsCallback implements BaseRequest.ResponseListener<Integer> {
    final QinmiLevelManager manager;

    HuihePointsCallback(QinmiLevelManager qinmiLevelManager) {
        this.manager = qinmiLevelManager;
    }

    @Override // com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener
    public void onSuccess(Integer num) {
        this.manager.setBaseline(num.intValue());
        this.manager.huiheLoaded = true;
        this.manager.notifyIfReady();
    }

    @Override // com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener
    public void onError2(RequestError requestError) {
        this.manager.callback.onFail();
    }
}
