/*
 * Response listener for a follow or unfollow request on one BeautyItemBean: a successful reply
 * flips the bean's attention flag and pushes the new state to RecommendedFragment, while an error
 * only shows a toast and leaves the flag as it was.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class AttentionToggleCallback implements BaseRequest.ResponseListener<String> {

    final RecommendedFragment recommendedFragment;
    final BeautyItemBean beautyItem;

    AttentionToggleCallback(RecommendedFragment fragment, BeautyItemBean beautyItem) {
        this.recommendedFragment = fragment;
        this.beautyItem = beautyItem;
    }

    @Override
    public void onSuccess(String s) {
        // Only the value 1 counts as followed; any other value, such as 0 or 2, is treated as not
        // followed and becomes 1 below.
        final boolean origFollow = beautyItem.getGirlBean().getAttention() == 1;
        if (origFollow) {
            beautyItem.getGirlBean().setAttention(0);
            recommendedFragment.setFollowState(false);
        } else {
            beautyItem.getGirlBean().setAttention(1);
            recommendedFragment.setFollowState(true);
        }
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showMessageToast(error);
    }

}
