/*
 * Receives the result of a BeautyListRequest started by BeautyDataLoader. On success it passes the
 * list to the refresh DataCallback and then tells the fragment's recycler the load is complete. On
 * error it shows the error message as a toast and reports the failure to the DataCallback.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.renrerel.devkit.recyclerview.DataCallback;

import java.util.List;

class BeautyListCallback3 implements BaseRequest.ResponseListener<List<BeautyItemBean>> {
    /**
     * Outer class reference.
     */
    final com.zenvidor.hongyan.android.function.recommend.BeautyDataLoader $owner3;

    /**
     * Refresh callback.
     */
    final DataCallback refreshLayout;

    BeautyListCallback3(com.zenvidor.hongyan.android.function.recommend.BeautyDataLoader outer, DataCallback callback) {
        this.$owner3 = outer;
        this.refreshLayout = callback;
    }

    @Override
    public void onSuccess(List<BeautyItemBean> data) {
        /** Dispatch to refresh callback. */
        refreshLayout.onData(data);

        // The recycler is reached through the loader's fragment, so that fragment's recyclerView
        // must already be set when the response arrives.
        this.$owner3.fragment.recyclerView.onComplete();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getMessage());
        // onComplete is not called on this path, only the DataCallback's onError.
        refreshLayout.onError();
    }
}
