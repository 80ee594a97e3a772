/*
 * Opens GirlDetailActivity for one entry of a beauty list; the list and index are fixed when the
 * listener is built, so each item view gets its own listener.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;

import java.util.List;

class RecommendedV2ItemClickListener implements View.OnClickListener {

    final RecommendedFragmentV2 recommendedV2Fragment;
    final List items;
    final int position;

    RecommendedV2ItemClickListener(RecommendedFragmentV2 fragment, List list, int index) {
        this.recommendedV2Fragment = fragment;
        this.items = list;
        this.position = index;
    }

    @Override
    public void onClick(View view) {
        // The entry at position must be a BeautyItemBean; its id is converted to a string for the
        // detail page.
        GirlDetailActivity.start(recommendedV2Fragment.getContext(), String.valueOf(((BeautyItemBean) items.get(position)).getId()));
    }

}
