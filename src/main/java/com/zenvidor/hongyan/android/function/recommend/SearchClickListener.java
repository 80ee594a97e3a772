package com.zenvidor.hongyan.android.function.recommend;

import android.view.View;

import analytics.event.report.EventReporter;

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
        // The click is reported as an analytics event before the search screen opens, using the
        // fragment's host activity for both.
        EventReporter.onEvent(fragment.getActivity(), "tuijian_search");
        SearchActivity.start(fragment.getActivity());
    }
}
