/*
 * On a tap in search, logs the tuijian_search analytics event through MobclickAgent and opens
 * SearchActivity.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.zenvidor.hongyan.android.function.search.SearchActivity;

class RecommendSearchClickListener implements View.OnClickListener {
    /**
     * Outer class reference.
     */
    final RecommendFragment fragment;

    RecommendSearchClickListener(RecommendFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.fragment.getActivity(), "tuijian_search");
        // The event is logged with getActivity(), but the screen is opened from the fragment's own
        // activity field, which is null while detached.
        SearchActivity.start(this.fragment.activity);
    }
}
