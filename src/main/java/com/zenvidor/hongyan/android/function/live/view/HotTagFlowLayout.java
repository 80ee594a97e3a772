package com.zenvidor.hongyan.android.function.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Flow layout that shows one view per tag of its adapter, wrapping to new rows as needed.
 */
public class HotTagFlowLayout extends FlowLayout {

    public HotTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        // Old tag views go first, so calling setAdapter again replaces the tags instead of adding
        // to them.
        removeAllViews();
        // Views are built once here, so later changes to the adapter's items show only after
        // another setAdapter call.
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
