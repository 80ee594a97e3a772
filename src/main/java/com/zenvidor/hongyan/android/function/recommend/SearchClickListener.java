/*
 * Handles taps on the recommend page's search icon. It first reports the "tuijian_search" event
 * through MobclickAgent, then starts SearchActivity, using the fragment's host activity for both
 * calls.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.zenvidor.hongyan.android.function.search.SearchActivity;

/**
 * 推荐页搜索图标的点击监听器
 */
class SearchClickListener implements View.OnClickListener {
    final MainRecommendFragment fragment;

    SearchClickListener(MainRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "tuijian_search");
        SearchActivity.start(fragment.getActivity());
    }
}
