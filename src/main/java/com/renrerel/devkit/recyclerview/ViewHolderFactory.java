/*
 * Builds a holder of type T around an item view; DevkitRecyclerView declares that it implements
 * this.
 */
package com.renrerel.devkit.recyclerview;

import android.view.View;

/**
 * 预设ViewHolder实例化方法的接口.
 */
public interface ViewHolderFactory<T extends com.chad.library.a.a.BaseViewHolder> {
    T createViewHolder(View view);
}
