/*
 * Applies the profile request's result to BeautyMineFragment. On success it hides the loading
 * frame, shows the scroll view and binds the bean if it is not null; on error it only shows the
 * message.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class BeautyMineLoadCallback implements BaseRequest.ResponseListener<GirlBean> {
    final BeautyMineFragment fragment;

    BeautyMineLoadCallback(BeautyMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GirlBean bean) {
        // The content is revealed even when the bean is null, and then nothing is bound.
        this.fragment.loadingFrame.setVisibility(View.GONE);
        this.fragment.loadingFrame.hide();
        this.fragment.scrollView.setVisibility(View.VISIBLE);
        if(bean != null) {
            this.fragment.bindData(bean);
        }

    }

    @Override
    public void onError2(RequestError error) {
        // The loading frame is left as it is on error.
        ToastUtils.showToast(error.getErrorMessage());
    }
}
