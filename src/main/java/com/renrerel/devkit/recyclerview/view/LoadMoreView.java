/*
 * Tells the hideable load-more footer which layout to inflate and which child views show the
 * loading, failed and finished states.
 */
package com.renrerel.devkit.recyclerview.view;

import com.renrerel.devkit.R;
import com.renrerel.devkit.recyclerview.HideableLoadMoreView;

public class LoadMoreView extends HideableLoadMoreView {
    @Override
    public int getLayoutId() {
        // The three view ids below must exist inside this layout.
        return R.layout.devkit_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.dv_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.dv_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.dv_end;
    }
}
