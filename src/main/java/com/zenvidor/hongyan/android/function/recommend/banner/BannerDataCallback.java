/*
 * Receives the banner advert response for a BannerHolder. On success it builds a CoverFlowBanner
 * with rounded image views, fills it with the adverts and adds it to the holder's container. It
 * then sets the holder's loaded flag so later load calls post nothing. On error it shows the
 * message as a toast.
 */
package com.zenvidor.hongyan.android.function.recommend.banner;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class BannerDataCallback implements BaseRequest.ResponseListener<AdvertBean> {
    final BannerHolder holder;

    BannerDataCallback(BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(AdvertBean data) {

        holder.banner = new CoverFlowBanner(holder.context);
        holder.banner.setCreator(new BannerViewCreator(this));
        // The last argument is the aspect ratio, computed as the response ratio's w divided by its
        // h.
        holder.banner.setAdverts(data.getAdvert(), true, data.getRatio().getW() / data.getRatio().getH());
        holder.container.addView(holder.banner);

        // The flag is set only after the banner is in the container, so a failed request leaves it
        // false and allows a retry.
        holder.loaded = true;
    }

    @Override
    public void onError2(RequestError requestError) {
        ToastUtils.showToast(requestError.getMessage());
    }
}
