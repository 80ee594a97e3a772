/*
 * Load-more footer whose loading, failed and ended states all point at the same R.id.empty view of
 * view_load_more_empty, so the footer looks alike in every state.
 */
package com.zenvidor.hongyan.android.view;

import com.zenvidor.hongyan.android.R;
import com.renrerel.devkit.recyclerview.HideableLoadMoreView;

/**
 * load more empty view
 */
public class LoadMoreEmptyView extends HideableLoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_empty;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.empty;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.empty;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.empty;
    }
}
