/*
 * Response listener for the profit detail data of MyWalletDetailActivity. A successful result is
 * stored in the activity's profitBean field and the activity is then asked to bind its adapter.
 * Any error, whatever the RequestError, only shows the no-network toast.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.bean.MyProfitChildItemBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest.ResponseListener;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class ProfitDataCallback implements ResponseListener<MyProfitChildItemBean> {
    final MyWalletDetailActivity activity;

    ProfitDataCallback(MyWalletDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyProfitChildItemBean profitChildItemBean) {
        activity.profitBean = profitChildItemBean;
        activity.bindAdapter();
    }

    @Override
    public void onError2(RequestError str) {
        ToastUtils.showToastRes(R.string.str_no_newworking_tips);
    }
}
