/*
 * Opens the advert's web address in the in-app web view when the banner is clicked, launching it
 * with the context of the stored image view.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.function.advert.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;

class AdvertClickListener implements View.OnClickListener {
    final AdvertBannerBinder adapter;
    final ImageView imageView;
    final AdvertBean advert;

    AdvertClickListener(AdvertBannerBinder controller, ImageView imageView1, AdvertBean advertBean) {
        adapter = controller;
        imageView = imageView1;
        advert = advertBean;
    }

    @Override
    public void onClick(View target) {
        // The address comes from advert.getExt().getUrl(), so an advert whose ext is null throws
        // here instead of opening a page.
        WebviewActivity.open(imageView.getContext(), advert.getExt().getUrl());
    }
}
