/*
 * Posted runnable that caches the star fragment in FindFragment, looked up by the title at list
 * index 0, where StarBeautyLoadListener puts the star tab.
 */
package com.zenvidor.hongyan.android.function.find;

import com.zenvidor.hongyan.android.function.recommend.StarBeautyV2Fragment;

class StarBeautyTabLoader implements Runnable {

    final FindFragment fragment;

    StarBeautyTabLoader(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.starBeautyFragment = (StarBeautyV2Fragment) fragment
                .getChildFragmentManager()
                .findFragmentByTag(fragment.tabs.get(0).getTitle());
    }

}
