/*
 * On each manager update, stores this week's or last week's gift section in the fragment's
 * weekAct, chosen by its ifThisWeek flag where 1 means this week. It then reloads the ranking;
 * nothing happens while the info is null.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyInfoBean;

class RankingUpdateListener implements StarBeautyManager.UpdateListener {
    final GiftRankingFragment fragment;

    RankingUpdateListener(GiftRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        if (StarBeautyManager.getInstance().getStarBeautyInfo() != null) {
            if (fragment.ifThisWeek == 1) {
                fragment.weekAct = StarBeautyManager.getInstance().getStarBeautyInfo().getThis_week_star_gift();
            } else {
                fragment.weekAct = StarBeautyManager.getInstance().getStarBeautyInfo().getLast_week_star_gift();
            }
            fragment.loadRanking();
        }
    }
}
