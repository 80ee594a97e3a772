package com.chad.library.a.a.d;

import com.chad.library.R;

/**
 * Quick布局文件
 */

public final class b_2 extends a_2 {

    @Override
    public int a() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int e() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int c() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int b() {
        return R.id.load_more_load_end_view;
    }
}
