/*
 * Opens the advert's external URL in the app's web view screen when the bound advert image is
 * tapped, using the image view's context to start it; the binder reference is stored, but onClick
 * reads only the image and the advert.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.function.advert.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;

class AdvertBannerClickListener implements View.OnClickListener {
    final AdvertBannerBinder binder;
    final ImageView imageView;
    final AdvertBean advert;

    AdvertBannerClickListener(AdvertBannerBinder binder, ImageView imageView, AdvertBean advert) {
        this.binder = binder;
        this.imageView = imageView;
        this.advert = advert;
    }

    @Override
    public void onClick(View v) {
        WebviewActivity.open(imageView.getContext(), advert.getExt().getUrl());
    }
}
