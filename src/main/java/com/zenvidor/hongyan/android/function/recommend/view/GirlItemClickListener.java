/*
 * Opens the video playback screen for the tapped entry of the horizontal profile list, passing
 * that entry's uid as a string.
 */
package com.zenvidor.hongyan.android.function.recommend.view;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.VideoGirlMediaPlayActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.VideoAuthAdapter;

class GirlItemClickListener implements VideoAuthAdapter.OnItemClickListener {
    final RecommendationTopPartView owner;

    GirlItemClickListener(RecommendationTopPartView recommendationTopPartView) {
        owner = recommendationTopPartView;
    }

    @Override
    public void onItemClick(View view, int i) {
        // A null item for the tapped position makes the tap do nothing.
        if (owner.girlAdapter.getItem(i) != null) {
            int uid = owner.girlAdapter.getItem(i).getUid();
            VideoGirlMediaPlayActivity.launch(owner.getContext(), Integer.toString(uid));
        }
    }
}
