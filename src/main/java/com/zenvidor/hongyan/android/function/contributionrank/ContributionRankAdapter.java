/*
 * Turns a list of ranking entries into item_contribution rows, each showing avatar, rank number,
 * nickname, formatted consume and a level badge, and makes each row open a profile. Rows are
 * numbered from 4 because ContributionRankFragment shows the first three entries in its own views
 * and passes only the rest here. The context field is shared with the click listeners, which read
 * it when a row is tapped. It is cleared when the adapter leaves its RecyclerView.
 */
package com.zenvidor.hongyan.android.function.contributionrank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.LevelUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ContributionRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ContributionRankBean.ContributionRank> rankList;
    Context context;

    public ContributionRankAdapter(Context context) {
        this.context = context;
        rankList = new ArrayList<>();
    }

    /**
     * Keeps the given list itself and redraws every row. The list must not be null, since
     * getItemCount calls size() on it.
     */
    public void setData(List<ContributionRankBean.ContributionRank> list) {
        this.rankList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contribution,
                parent, false);
        RecyclerView.ViewHolder viewHolder = new ContributionRankViewHolder(view);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        ContributionRankViewHolder rankViewHolder = (ContributionRankViewHolder) holder;
        ContributionRankBean.ContributionRank contributionRank = rankList.get(position);
        ImageLoader.display(ApiUrls.withImageSize(contributionRank.getAvatar(), 150, 150), rankViewHolder.avatarView);
        // Position 0 is the fourth entry of the full ranking, so it shows "4", position 1 shows
        // "5", and so on.
        rankViewHolder.countText.setText(Integer.toString(position + 4));
        rankViewHolder.nameText.setText(contributionRank.getNickname());
        // The contribution_price string must take a single integer argument, which is filled with
        // the consume value.
        rankViewHolder.priceText.setText(String.format(context.getResources().getString(R.string.contribution_price), contributionRank.getConsume()));

        // Role 0 gets the user level icon and opens OtherUserActivity, and any other role gets the
        // anchor level icon and opens GirlDetailActivity. An icon id of 0 hides the badge. Both
        // branches set visibility explicitly, so a recycled row does not keep the previous entry's
        // badge.
        if (contributionRank.getRole() == 0) {
            if (LevelUtils.getUserLevelIcon(contributionRank.getLevel()) != 0) {
                rankViewHolder.badgeView.setBackgroundResource(LevelUtils.getUserLevelIcon(contributionRank.getLevel()));
                rankViewHolder.badgeView.setVisibility(View.VISIBLE);
            } else {
                rankViewHolder.badgeView.setVisibility(View.GONE);
            }
            rankViewHolder.contentLayout.setOnClickListener(new OtherUserClickListener(this, contributionRank));
        } else {
            if (LevelUtils.getAnchorLevelIcon(contributionRank.getLevel()) != 0) {
                rankViewHolder.badgeView.setBackgroundResource(LevelUtils.getAnchorLevelIcon(contributionRank.getLevel()));
                rankViewHolder.badgeView.setVisibility(View.VISIBLE);
            } else {
                rankViewHolder.badgeView.setVisibility(View.GONE);
            }
            rankViewHolder.contentLayout.setOnClickListener(new GirlDetailClickListener(this, contributionRank));
        }
    }

    /**
     * Drops the context reference once the adapter is detached. onCreateViewHolder,
     * onBindViewHolder and both click listeners read this field.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        context = null;
    }

    private class ContributionRankViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout contentLayout;
        public TextView countText;
        public CircleImageView avatarView;
        public ImageView badgeView;
        public TextView nameText;
        public TextView priceText;

        public ContributionRankViewHolder(View view) {
            super(view);
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            countText = (TextView) view.findViewById(R.id.tv_contribution_count);
            avatarView = (CircleImageView) view.findViewById(R.id.iv_contribution_icon);
            badgeView = (ImageView) view.findViewById(R.id.iv_contribution_badge);
            nameText = (TextView) view.findViewById(R.id.tv_contribution_name);
            priceText = (TextView) view.findViewById(R.id.tv_contribution_price);
        }
    }
}
