package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Builds the advert banner for the voice chat fragment.
 */
class VoiceChatAdvertCallback implements BaseRequest.ResponseListener<AdvertBean> {

    final VoiceChatFragment fragment;

    VoiceChatAdvertCallback(VoiceChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AdvertBean advertBean) {

        // Only the first success builds and adds the banner; later responses are ignored.
        if (fragment.coverBanner == null) {
            fragment.coverBanner = new CoverFlowBanner(fragment.getActivity());
            // The third argument is the banner ratio, width divided by height.
            fragment.coverBanner.setAdverts(advertBean.getAdvert(), true, advertBean.getRatio()
                    .getW() / advertBean.getRatio().getH());
            fragment.advertContainer.addView(fragment.coverBanner);
        }
    }

    @Override
    public void onError2(RequestError requestError) {
        // On failure only a toast is shown and no banner is added.
        ToastUtils.showToast(requestError.getMessage());
    }
}
