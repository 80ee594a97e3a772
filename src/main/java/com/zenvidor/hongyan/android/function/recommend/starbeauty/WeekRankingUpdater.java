/*
 * Fills a WeekRankingFragment once the manager reports that the results are ready. It reads the
 * shared info, picks this week's or last week's star gift by the fragment's ifThisWeek flag, loads
 * that week's gift ids into the tab adapter and shows either the content or the empty view.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.view.View;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;

class WeekRankingUpdater implements StarBeautyManager.Listener {

    final WeekRankingFragment fragment;

    WeekRankingUpdater(WeekRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
        StarBeautyInfoBean starBeautyInfo = StarBeautyManager.getInstance().getInfo();
        if (starBeautyInfo == null)
            return;
        // Any value other than 1 selects last week.
        if (fragment.ifThisWeek == 1) {
            fragment.weekAct = starBeautyInfo.getThis_week_star_gift();
        } else {
            fragment.weekAct = starBeautyInfo.getLast_week_star_gift();
        }
        fragment.tabAdapter.loadGifts(fragment.weekAct.getGift_ids());
        // The gifts above are loaded even when the id is 0, the no-activity case that shows the
        // empty view.
        if (fragment.weekAct.getActivity_id() == 0) {
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
