/*
 * Renders an Empty marker as the view_offset_recommend layout and binds nothing into it. Matching
 * is by exact class, so only Empty instances, not subclasses, are drawn this way.
 */
package com.zenvidor.hongyan.android.function.recommend.provider;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.recyclerview.RecyclerViewHolder;
import com.renrerel.devkit.recyclerview.provider.BaseItemProvider;

public class EmptyProvider extends BaseItemProvider<Empty, RecyclerViewHolder> {

    @Override
    public boolean isForViewType(Object item, int position) {
        // The check compares Class objects rather than using instanceof, so a subclass of Empty is
        // not matched, and a null item would throw here.
        return item.getClass().equals(Empty.class);
    }

    @Override
    public void convert(Context context, RecyclerViewHolder holder, Empty data, int position) throws Exception {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.view_offset_recommend;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_offset_recommend;
    }
}
