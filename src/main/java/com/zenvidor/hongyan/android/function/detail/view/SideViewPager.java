package com.zenvidor.hongyan.android.function.detail.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager whose neighbouring pages show at its sides.
 */
public class SideViewPager extends ViewPager {

    /**
     * Only the inflation constructor exists, so this pager can only be built from a layout.
     */
    public SideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
