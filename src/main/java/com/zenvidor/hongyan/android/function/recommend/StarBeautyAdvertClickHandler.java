/*
 * Waits for StarBeautyManager to report its info ready, then reads the shared info from the
 * manager singleton. It takes the first advert group, then that group's first advert, and shows
 * its image src in StarBeautyV2Fragment's advertView.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.zenvidor.hongyan.android.utils.ImageLoader;

/**
 * Loads the advert image once the star beauty info is ready.
 */
class StarBeautyAdvertClickHandler implements com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager.Listener {

    /**
     * Out class reference.
     */
    final StarBeautyV2Fragment fragment;

    StarBeautyAdvertClickHandler(StarBeautyV2Fragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onReady() {
        StarBeautyInfoBean info = com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager.getInstance().getInfo();
        // Each test guards the one after it: info, the group list, the first group's adverts, then
        // the src. If any level is null or empty, advertView is left untouched.
        if (info != null && info.getAdvert() != null && info.getAdvert().size() > 0
                && ((AdvertBean) info.getAdvert().get(0)).getAdvert().size() > 0
                && ((AdvertBean.Advert) ((AdvertBean) info.getAdvert().get(0)).getAdvert().get(0)).getSrc() != null) {
            /** Load image. */
            ImageLoader.displayImage(((AdvertBean.Advert) ((AdvertBean) info.getAdvert().get(0)).getAdvert().get(0)).getSrc(),
                    this.fragment.advertView);
        }

    }

}
