/*
 * Reacts to star-beauty data being ready: adds the star and rank tabs to a FindFragment only when
 * both weekly gift lists are present and the fragment is attached, then starts the find-out
 * request either way.
 */
package com.zenvidor.hongyan.android.function.find;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.recommend.StarBeautyV2Fragment;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;
import com.zenvidor.hongyan.android.function.tuhao.TuHaoRankFragment;

class StarBeautyLoadListener implements StarBeautyManager.Listener {

    final FindFragment fragment;

    StarBeautyLoadListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
        StarBeautyInfoBean starBeautyInfoBean = StarBeautyManager.getInstance().getInfo();
        if (starBeautyInfoBean != null
                && starBeautyInfoBean.getThis_week_star_gift() != null
                && starBeautyInfoBean.getLast_week_star_gift() != null
                && fragment.isAdded()) {
            TabInfo info1 = new TabInfo(
                    fragment.getResources().getString(R.string.tab_xingnvlang),
                    StarBeautyV2Fragment.class);

            TabInfo info2 = new TabInfo(
                    fragment.getResources().getString(R.string.tuhao_title),
                    TuHaoRankFragment.class);
            // The star tab goes into the list before the rank tab, so with a fresh list they land
            // at indexes 0 and 1, where the tab loaders look for them.
            fragment.tabs.add(info1);
            fragment.tabs.add(info2);

            if(fragment.tabHost != null){
                // The host gets the rank tab first and the star tab second, each with its own list
                // index for the indicator title.
                fragment.addTab(info2, fragment.tabs.size() - 1, fragment.tabs.size());
                fragment.addTab(info1, fragment.tabs.size() - 2, fragment.tabs.size());

                fragment.styleTabs();
            }

            fragment.loadFindOut();
        } else {
            // 注意：无论是否有星女郎数据都 loadFindOut
            fragment.loadFindOut();
        }

    }

}
