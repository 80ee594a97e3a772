/*
 * Receives the result of the info request that StarBeautyManager posts, stores it in the manager
 * and sets the info flag, then releases waiting ready listeners if the top result is already
 * present.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class StarBeautyInfoCallback implements BaseRequest.ResponseListener<StarBeautyInfoBean> {

    final StarBeautyManager manager;

    StarBeautyInfoCallback(StarBeautyManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(StarBeautyInfoBean info) {
        manager.setInfo(info);
        manager.infoLoaded = true;
        // The info and top replies can arrive in either order, so whichever comes second sends the
        // notification and the first only records its flag.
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
