/*
 * Binds a BeautyItemBean into the recommend_beauty_item row, showing the nickname, the avatar from
 * its URL and the age. A tap opens the girl detail screen with the item's id. isForViewType
 * returns true for any object, so this provider claims every item it is asked about, whatever its
 * class.
 */
package com.zenvidor.hongyan.android.function.recommend.provider;

import android.content.Context;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.utils.recyclerview.RecyclerViewHolder;
import com.renrerel.devkit.recyclerview.provider.BaseItemProvider;

public class BeautyItemProvider extends BaseItemProvider<BeautyItemBean, RecyclerViewHolder> {
    @Override
    public boolean isForViewType(Object item, int position) {
        return true;
    }

    @Override
    public void convert(Context context, RecyclerViewHolder holder, BeautyItemBean data, int position) throws Exception {
        holder.setText(R.id.beauty_item_nickname, data.getNickname());
        holder.setImageUrl(R.id.beauty_item_icon, data.getHeader_url());
        // Appending an empty string turns the age value into its text form before it is set on the
        // view.
        holder.setText(R.id.tv_age, data.getAge() + "");
    }

    @Override
    public int getItemLayoutId() {
        // Returns the same layout as getLayoutId, so both lookups inflate the same row.
        return R.layout.recommend_beauty_item;
    }

    @Override
    public void onItemClick(Context context, RecyclerViewHolder holder, BeautyItemBean data, int position) {
        super.onItemClick(context, holder, data, position);
        // The id is converted to a String because that is the form GirlDetailActivity.start is
        // given here; the base click handling runs first.
        GirlDetailActivity.start(context, String.valueOf(data.getId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.recommend_beauty_item;
    }
}
