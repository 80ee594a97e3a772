/*
 * Delivers the beauty list reply to the list adapter for RecommendedFragmentV2: success passes the
 * items through unchanged and ends the list's refresh, failure shows the error text and reports an
 * error to the adapter.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.renrerel.devkit.recyclerview.DataCallback;

import java.util.List;

class RecommendedV2LoadCallback implements BaseRequest.ResponseListener<List<BeautyItemBean>> {

    final RecommendedV2Loader loader;
    final DataCallback adapter;

    RecommendedV2LoadCallback(RecommendedV2Loader loader, DataCallback adapter) {
        this.loader = loader;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(List<BeautyItemBean> beautyItemBeen) {
        // Unlike BeautyListCallback2, no Empty placeholders are added and no item is highlighted.
        adapter.onData(beautyItemBeen);
        loader.recommendedV2Fragment.recyclerView.onComplete();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMsg());
        adapter.onError();

    }

}
