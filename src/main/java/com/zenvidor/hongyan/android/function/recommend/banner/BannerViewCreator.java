/*
 * Supplies the image view for each CoverFlowBanner slide. Each view is a
 * SelectableRoundedImageView with all four corners rounded by 4 dp, so every banner image gets the
 * same rounded frame.
 */
package com.zenvidor.hongyan.android.function.recommend.banner;

import android.content.Context;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;
import com.joooonho.SelectableRoundedImageView;

class BannerViewCreator implements CoverFlowBanner.ImageCreator {
    final BannerDataCallback holder;

    BannerViewCreator(BannerDataCallback callback) {
        holder = callback;
    }

    @Override public ImageView createImage(Context context) {
        SelectableRoundedImageView selectableRoundedImageView = new SelectableRoundedImageView(context);
        selectableRoundedImageView.setCornerRadiiDP(4, 4, 4, 4);
        return selectableRoundedImageView;
    }
}
