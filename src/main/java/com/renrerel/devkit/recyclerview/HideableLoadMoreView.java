/*
 * Load-more footer whose convert hides the item view when loadMoreVisible is false. Otherwise it
 * shows the view and runs the base rendering.
 */
package com.renrerel.devkit.recyclerview;

import android.view.View;

/**
 * 拥有控制可见与否的LoadMoreView.
 */
public abstract class HideableLoadMoreView extends com.chad.library.a.a.d.LoadMoreView {
    private boolean loadMoreVisible = true;

    @Override
    public void convert(com.chad.library.a.a.BaseViewHolder helper) {
        if (loadMoreVisible) {
            helper.itemView.setVisibility(View.VISIBLE);
            super.convert(helper);
        }
        else {
            helper.itemView.setVisibility(View.GONE);

        }
    }


}
