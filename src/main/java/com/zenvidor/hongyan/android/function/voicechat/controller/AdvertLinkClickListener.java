/*
 * Opens the advert's web address in the in-app web view when the link is clicked, launching it
 * with the context of the stored image view.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;
import android.widget.ImageView;

import com.zenvidor.hongyan.android.function.advert.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;

class AdvertLinkClickListener implements View.OnClickListener {
    final AdvertBannerBinder adapter;
    final ImageView imageView;
    final AdvertBean advert;

    AdvertLinkClickListener(AdvertBannerBinder controller, ImageView imageView1, AdvertBean advertBean) {
        adapter = controller;
        imageView = imageView1;
        advert = advertBean;
    }

    @Override
    public void onClick(View p) {
        // The context comes from the stored image view, not from the clicked view p, and
        // advert.getExt() must be non-null or getUrl() throws.
        WebviewActivity.open(imageView.getContext(), advert.getExt().getUrl());
    }
}
