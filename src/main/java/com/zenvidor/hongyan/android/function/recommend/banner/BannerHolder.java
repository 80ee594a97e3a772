/*
 * Keeps the context and container that the banner is built into, and starts the advert request.
 * The loaded flag is set by BannerDataCallback once the banner has been added.
 */
package com.zenvidor.hongyan.android.function.recommend.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.zenvidor.hongyan.android.function.common.AdvertRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;

public class BannerHolder {

    boolean loaded = false;

    Context context;
    FrameLayout container;
    CoverFlowBanner banner;

    private AdvertRequest request;

    public BannerHolder(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    public void load() {
        request = new AdvertRequest(AdvertRequest.defaultType,
                new BannerDataCallback(this));
        // A post is sent only while the request is idle and no banner has been added yet.
        if (!request.isLoading()) {
            if (!loaded) {
                request.post();
            }
        }
    }

}
