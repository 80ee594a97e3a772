/*
 * Receives beauty list data for RecommendedFragmentV2: a successful reply replaces the fragment's
 * beauties list and shows the page at the current index, while an error only shows its message as
 * a toast.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class RecommendedV2DataCallback implements BaseRequest.ResponseListener<List<BeautyItemBean>> {
    final RecommendedFragmentV2 recommendedV2Fragment;

    RecommendedV2DataCallback(RecommendedFragmentV2 fragment) {
        this.recommendedV2Fragment = fragment;
    }

    @Override
    public void onSuccess(List<BeautyItemBean> beautyItemBeen) {
        recommendedV2Fragment.beauties = beautyItemBeen;
        recommendedV2Fragment.showPage(recommendedV2Fragment.beauties, recommendedV2Fragment.currentIndex);
    }

    @Override
    public void onError2(RequestError error) {
        // The beauties list keeps its previous contents on error.
        ToastUtils.showToast(error.getErrorMsg());
    }

}
