/*
 * Receives the result of the top request that StarBeautyManager posts, stores it with setTop,
 * which fires no listeners, and sets the top flag. Ready listeners are released only when the info
 * result is also present. On failure it takes the same steps as the info callback, keyed on the
 * info flag.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StartBeautyTopBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class StarBeautyTopCallback implements BaseRequest.ResponseListener<StartBeautyTopBean> {

    final StarBeautyManager manager;

    StarBeautyTopCallback(StarBeautyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(StartBeautyTopBean top) {
        manager.setTop(top);
        manager.topLoaded = true;
        if (manager.isAllLoaded()) {
            manager.notifyListeners();
        }
    }

    @Override
    public void onError2(RequestError error) {
        // Serve what is already loaded, otherwise drop the waiting listeners
        if (manager.infoLoaded)
            manager.notifyListeners();
        else if (manager.listeners != null)
            manager.listeners.clear();
    }
}
