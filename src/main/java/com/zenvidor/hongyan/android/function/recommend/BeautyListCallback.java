/*
 * Bridges a beauty-list response back into the recycler view's DataCallback. A successful list is
 * handed over as data and the fragment's refresh indicator is finished; an error shows its message
 * as a toast and reports failure to the callback.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.renrerel.devkit.recyclerview.DataCallback;

import java.util.List;

class BeautyListCallback implements BaseRequest.ResponseListener<List<BeautyItemBean>> {
    final DataCallback callback;
    final AroundsRefresher refresher;

    BeautyListCallback(AroundsRefresher refresher, DataCallback callback) {
        this.refresher = refresher;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<BeautyItemBean> list) {
        this.callback.onData(list);
        // The fragment is reached through the refresher, so the refresh that is finished here is
        // the one that issued the request.
        this.refresher.fragment.recyclerView.finishRefresh();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
        this.callback.onError();
    }
}
