/*
 * Handles the beauty list reply for RecommendedFragment's list: it wraps the items in Empty
 * placeholders, highlights and binds the first item, and hands the list to the adapter; on failure
 * it shows the error text and reports an error to the adapter.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.provider.Empty;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.renrerel.devkit.recyclerview.DataCallback;

import java.util.ArrayList;
import java.util.List;

class BeautyListCallback2 implements BaseRequest.ResponseListener<List<BeautyItemBean>> {


    final BeautyListLoader loader;
    final DataCallback adapter;

    BeautyListCallback2(BeautyListLoader loader, DataCallback adapter) {
        this.loader = loader;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(List<BeautyItemBean> beautyItemBeen) {
        // The fragment's scroll listener is detached while the data is replaced and reattached
        // after onComplete, so scroll callbacks raised by the swap do not reach it.
        loader.recommendedFragment.recyclerView.removeOnScrollListener(loader.recommendedFragment.scrollListener);

        // For 3 items the adapter receives 5 entries, [Empty, b0, b1, b2, Empty]; an empty reply
        // yields just the two Empty entries and nothing is bound.
        List<Object> result = new ArrayList<>();
        result.add(new Empty());
        //占位
        result.addAll(beautyItemBeen);
        result.add(new Empty());

        if (beautyItemBeen.size() > 0) {
            BeautyItemBean beautyItemBean = beautyItemBeen.get(0);
            beautyItemBean.setShine(true);
            loader.recommendedFragment.bindBeauty(beautyItemBean);
        }

        adapter.onData(result);
        loader.recommendedFragment.recyclerView.onComplete();
        loader.recommendedFragment.recyclerView.addOnScrollListener(loader.recommendedFragment.scrollListener);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMsg());
        adapter.onError();
    }

}
