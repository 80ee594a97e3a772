/*
 * Shows the star beauty advert image: whenever StarBeautyManager reports an advert update, the
 * current info is read from its singleton and the first advert of the first group is loaded into
 * the fragment's advertImage.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.zenvidor.hongyan.android.utils.ImageLoader;

class StarBeautyAdvertListener implements StarBeautyManager.AdvertListener {
    final StarBeautyFragment starBeautyFragment;

    StarBeautyAdvertListener(StarBeautyFragment fragment) {
        this.starBeautyFragment = fragment;
    }

    @Override
    public void onAdvertUpdate() {
        // If any level is missing, the image view keeps whatever it already shows.
        StarBeautyInfoBean bean = StarBeautyManager.getInstance().getInfo();
        // Both the outer list and the first group's inner list are checked for being empty
        // before they are read.
        if (bean != null && bean.getAdvert() != null && bean.getAdvert().size() > 0 && bean.getAdvert().get(0).getAdvert().size() > 0 && bean.getAdvert().get(0).getAdvert().get(0).getSrc() != null) {
            ImageLoader.displayImage(bean.getAdvert().get(0).getAdvert().get(0).getSrc(), starBeautyFragment.advertImage);
        }
    }

}
