/*
 * Handles a girl-detail response for one list item. On success it stores the detail on that
 * BeautyItemBean and updates the fragment's follow state; on failure it only shows the error as a
 * toast.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class GirlDetailCallback implements BaseRequest.ResponseListener<GirlBean> {
    final BeautyItemBean beautyItem;
    final RecommendedFragment fragment;

    GirlDetailCallback(RecommendedFragment fragment, BeautyItemBean beautyItem) {
        this.fragment = fragment;
        this.beautyItem = beautyItem;
    }

    @Override
    public void onSuccess(GirlBean girlBean) {
        this.beautyItem.setGirlBean(girlBean);
        // Only an attention value of exactly 1 passes true; any other value, including 0, passes
        // false.
        this.fragment.setFollowState(girlBean.getAttention() == 1);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showMessageToast(error);
    }
}
