/*
 * Binds a BeautyItemBean into the view_noobs layout, showing only the avatar and the name, and
 * opens the girl detail screen by id on tap. Like BeautyItemProvider, it reports a match for any
 * item, whatever its class.
 */
package com.zenvidor.hongyan.android.function.recommend.provider;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.recyclerview.RecyclerViewHolder;
import com.renrerel.devkit.recyclerview.provider.BaseItemProvider;

/**
 * title：新人
 */
public class NoobsProvider extends BaseItemProvider<BeautyItemBean, RecyclerViewHolder> {

    @Override
    public boolean isForViewType(Object item, int position) {
        // Accepts any object, while convert and onItemClick are typed for BeautyItemBean.
        return true;
    }

    @Override
    public void convert(Context context, RecyclerViewHolder holder, BeautyItemBean data, int position) throws Exception {
        holder.setImageUrl(R.id.iv_girl, data.getHeader_url());
        holder.setText(R.id.tv_name, data.getNickname());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.view_noobs;
    }

    @Override
    public void onItemClick(Context context, RecyclerViewHolder holder, BeautyItemBean data, int position) {
        super.onItemClick(context, holder, data, position);
        // The numeric id is passed on as its string form after the base click handling.
        GirlDetailActivity.start(context, String.valueOf(data.getId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_noobs;
    }
}
