/*
 * Forwards a click on the crown area to the owner view, which opens the gift dialog for its
 * current beautyId.
 */
package com.zenvidor.hongyan.android.function.recommend.weekrank.ui;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    final RankWearHeaderView owner;

    HeaderClickListener(RankWearHeaderView headerView) {
        owner = headerView;
    }

    @Override
    public void onClick(View view) {
        owner.showBeautyDialog();
    }
}
