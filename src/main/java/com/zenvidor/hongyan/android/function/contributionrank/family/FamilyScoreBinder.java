package com.zenvidor.hongyan.android.function.contributionrank.family;

import android.content.Context;

import com.renrerel.devkit.recyclerview.binder.ItemBinder;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.family.FamilyActivity;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;
import com.zenvidor.hongyan.android.utils.recyclerview.RecyclerViewHolder;

/**
 * One family of the rank: place, avatar, name and score. A tap opens the family's page.
 */
class FamilyScoreBinder extends ItemBinder<FamilyJoined, RecyclerViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.item_family_score_calls;
    }

    @Override
    public int getItemViewType() {
        // The view type equals the layout id, so it stays unique among the binders.
        return R.layout.item_family_score_calls;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        return data instanceof FamilyJoined;
    }

    @Override
    public void convert(Context context, RecyclerViewHolder holder, FamilyJoined item, int position) {
        // Places are 1-based: position 0 shows "1".
        holder.setText(R.id.tv_family_rank, Integer.toString(position + 1));
        holder.setImageUrl(R.id.iv_family_avatar, item.getFamily_avatar());
        holder.setText(R.id.tv_family_name, item.getFamily_name());
        // The score is formatted through the family_score_count string resource.
        holder.setText(R.id.tv_family_score, String.format(context.getString(R.string.family_score_count), item.getScore()));
    }

    @Override
    public void onItemClick(Context context, RecyclerViewHolder holder, FamilyJoined item, int position) {
        super.onItemClick(context, holder, item, position);
        // The family id is passed as is; the room id is converted to a String first.
        FamilyActivity.start(context, item.getFamily_id(), String.valueOf(item.getRoom_id()));
    }
}
