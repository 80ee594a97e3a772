package com.zenvidor.hongyan.android.function.contributionrank;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renrerel.devkit.recyclerview.binder.ItemBinder;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.recyclerview.RecyclerViewHolder;

/**
 * One row of the room's spending rank, from the first place on: place, avatar, name, level badge
 * and coins spent. A tap opens the user's profile, or the anchor's page for anchors.
 */
public class ContributionRankAdapter2 extends ItemBinder<ContributionRankBean.ContributionRank, RecyclerViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.item_contribution;
    }

    @Override
    public int getItemViewType() {
        // The view type equals the layout id, so it stays unique among the binders of one list.
        return R.layout.item_contribution;
    }

    @Override
    public boolean isForViewType(Object data, int position) {
        return data instanceof ContributionRankBean.ContributionRank;
    }

    @Override
    public void convert(Context context, RecyclerViewHolder holder, ContributionRankBean.ContributionRank item, int position) {
        // Places are 1-based: position 0 shows "1".
        holder.setText(R.id.tv_contribution_count, Integer.toString(position + 1));
        // Asks for the 150 by 150 variant of the avatar.
        holder.setImageUrl(R.id.iv_contribution_icon, ApiUrls.withImageSize(item.getAvatar(), 150, 150));
        holder.setText(R.id.tv_contribution_name, item.getNickname());
        holder.setText(R.id.tv_contribution_price, String.format(context.getString(R.string.contribution_price), item.getConsume()));
        // Role 0 is an ordinary user and takes the user level icon; any other role takes the
        // anchor level icon.
        int icon = item.getRole() == 0 ? LevelUtils.getUserLevelIcon(item.getLevel())
                : LevelUtils.getAnchorLevelIcon(item.getLevel());
        ImageView badgeView = (ImageView) holder.itemView.findViewById(R.id.iv_contribution_badge);
        // Icon 0 means this level has no badge. Both branches set visibility, because a recycled
        // row may still carry the previous row's state.
        if (icon != 0) {
            badgeView.setBackgroundResource(icon);
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(Context context, RecyclerViewHolder holder, ContributionRankBean.ContributionRank item, int position) {
        // The base handling runs before the page is opened.
        super.onItemClick(context, holder, item, position);
        // The same role test as in convert, so the badge and the target page always agree.
        if (item.getRole() == 0) {
            OtherUserActivity.startByUid(context, String.valueOf(item.getUid()));
        } else {
            GirlDetailActivity.start(context, String.valueOf(item.getUid()));
        }
    }
}
