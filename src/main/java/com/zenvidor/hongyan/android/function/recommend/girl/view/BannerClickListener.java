/*
 * Handles a tap on a banner page. It first logs an analytics event chosen by the banner's origin.
 * It then reads the advert that the pager adapter stored in the view's tag and opens a screen
 * chosen by the advert's action code. The base class throttles repeated clicks.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.view;

import android.text.TextUtils;
import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.AdvertBean;
import com.zenvidor.hongyan.android.function.webview.WebviewActivity;

class BannerClickListener extends ThrottledClickListener {
    final CoverFlowBanner.BannerPagerAdapter adapter;

    BannerClickListener(CoverFlowBanner.BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onThrottledClick(View view) {
        CoverFlowBanner banner = adapter.getBanner();
        // Only the two listed origin values log an event; any other origin, or none, logs nothing
        // but still goes on to open the advert.
        if(!TextUtils.isEmpty(banner.origin)&&banner.origin.equals("tuijian")){
            com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "tuijian_banner_click");
        }else if(!TextUtils.isEmpty(banner.origin)&&banner.origin.equals("mywallet")){
            com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "my_wallet_banner");
        }
        AdvertBean.Advert advert = (AdvertBean.Advert) view.getTag();
        // An empty action URL stops here for every action code, including 100, which does not pass
        // the URL on.
        if(TextUtils.isEmpty(advert.getActionUrl())){
            return;
        }
        int action = advert.getAction();
        // Code 0 passes the action URL as the detail screen's argument, 2 and 3 open it in the web
        // view with the advert's share data, 100 opens purchase, and 1 or any other code does
        // nothing.
        switch(action) {
            case 0:
                GirlDetailActivity.start(banner.getContext(), advert.getActionUrl());
                break;
            case 1:
                break;
            case 2:
            case 3:
                WebviewActivity.openWithShare(banner.getContext(), advert.getActionUrl(), advert.getShare());
                break;
            case 100:
                PurchaseActivity.start(adapter.context, 0, 32);
                break;
            default:
                break;
        }
    }
}
