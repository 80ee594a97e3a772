/*
 * Whenever the star beauty data changes, loads its H5 page into the rule-description fragment's
 * web view; nothing is loaded while the info or its URL is null.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;

class H5UrlUpdater implements StarBeautyManager.UpdateListener {
    final RuleDescFragment fragment;

    H5UrlUpdater(RuleDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        StarBeautyInfoBean starBeautyInfo = StarBeautyManager.getInstance()
                .getStarBeautyInfo();
        if (starBeautyInfo != null && starBeautyInfo.getH5_url() != null) {
            fragment.webView.loadUrl(starBeautyInfo.getH5_url());
        }
    }
}
