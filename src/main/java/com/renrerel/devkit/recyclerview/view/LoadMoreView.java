package com.renrerel.devkit.recyclerview.view;

import com.renrerel.devkit.R;
import com.renrerel.devkit.recyclerview.HideableLoadMoreView;

/**
 * Supplies the layout and the child view ids for the loading, failed and ended states.
 */
public class LoadMoreView extends HideableLoadMoreView {
    @Override
    public int a() {
        return R.layout.devkit_view_load_more;
    }

    @Override
    protected int e() {
        return R.id.dv_loading;
    }

    @Override
    protected int c() {
        return R.id.dv_fail;
    }

    @Override
    protected int b() {
        return R.id.dv_end;
    }
}
