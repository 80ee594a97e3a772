/*
 * A ListView that measures itself at its full content height so a scrolling parent can hold it.
 */
package com.zenvidor.hongyan.android.function.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 计算出ListView的真实高度，不发生滚动 解决冲突
 */
public class SupportScrollConflictListView extends ListView {

    public SupportScrollConflictListView(Context context) {
        super(context);
    }

    public SupportScrollConflictListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportScrollConflictListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode; with AT_MOST the list measures every row and reports their total
        // height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
