/*
 * Posted runnable that caches the rank fragment in FindFragment, looked up by the title at list
 * index 1, right after the star tab.
 */
package com.zenvidor.hongyan.android.function.find;

import com.zenvidor.hongyan.android.function.tuhao.TuHaoRankFragment;

class TuHaoTabLoader implements Runnable {

    final FindFragment fragment;

    TuHaoTabLoader(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tuHaoRankFragment = (TuHaoRankFragment) fragment
                .getChildFragmentManager()
                .findFragmentByTag(fragment.tabs.get(1).getTitle());
    }

}
