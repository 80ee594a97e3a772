/*
 * Click listener shared by all ranking rows; each clicked content view carries its row position as
 * its tag.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.view.View;

class RankItemClickListener implements View.OnClickListener {
    final GiftRankingAdapter adapter;

    RankItemClickListener(GiftRankingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
