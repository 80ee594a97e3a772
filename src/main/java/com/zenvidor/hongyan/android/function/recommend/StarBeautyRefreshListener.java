/*
 * When a refresh finishes, passes its success flag to the fragment's setRefreshStatusDelayed.
 */
package com.zenvidor.hongyan.android.function.recommend;

class StarBeautyRefreshListener implements com.zenvidor.hongyan.android.function.recommend.starbeauty.RefreshManager.RefreshCallback {
    /**
     * Outer class reference.
     */
    final StarBeautyV2Fragment fragment;

    StarBeautyRefreshListener(StarBeautyV2Fragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onRefreshDone(boolean success) {

        this.fragment.setRefreshStatusDelayed(success);

    }

}
