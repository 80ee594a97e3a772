/*
 * Passes the isNearbyList flag from a finished RefreshManager refresh straight to
 * StarBeautyFragment.setRefreshing, so the fragment's refreshing state follows that flag.
 */
package com.zenvidor.hongyan.android.function.recommend;

import com.zenvidor.hongyan.android.function.recommend.starbeauty.RefreshManager;

class StarBeautyCallback implements RefreshManager.RefreshCallback {
    final StarBeautyFragment starBeautyFragment;

    StarBeautyCallback(StarBeautyFragment fragment) {
        this.starBeautyFragment = fragment;
    }

    @Override
    public void onRefreshDone(boolean isNearbyList) {
        starBeautyFragment.setRefreshing(isNearbyList);
    }

}
