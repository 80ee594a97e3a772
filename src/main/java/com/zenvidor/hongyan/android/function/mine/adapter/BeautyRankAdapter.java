/*
 * RecyclerView adapter for a ranked list of BeautyBean entries. A list callback delivers items
 * through onItems, which replaces the list and redraws every row. Each row shows a medal icon for
 * the first three places and a one-based rank number after that, along with avatar, nickname,
 * frame and haoqi value. Each row view carries its bean as tag, so the shared
 * BeautyItemClickListener can open the matching screen. clear() drops both the list and the
 * context, and only the constructor sets the context.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zenvidor.hongyan.android.view.HeaderView;

import java.util.List;

public class BeautyRankAdapter extends RecyclerView.Adapter<BeautyRankAdapter.BeautyRankViewHolder>
        implements ListCallback<BeautyBean> {
    /**
     * Null until onItems runs and again after clear(); getItemCount reports 0 in both cases.
     */
    private List<BeautyBean> beauties = null;
    private View.OnClickListener clickListener;
    private SimpleImageLoadingListener imageLoadListener;
    private Context context;

    public BeautyRankAdapter() {
        this.clickListener = new BeautyItemClickListener(this);
        this.imageLoadListener = new BeautyImageListener(this);
        // Application context used by onCreateViewHolder to inflate rows; it is nulled by clear()
        // and not restored here.
        this.context = sfApplication.getAppContext();
    }


    @Override
    public void onItems(List<BeautyBean> userGirlBeans)
    {
        this.beauties = userGirlBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (beauties != null) {
            return beauties.size();
        } else {
            return 0;
        }
    }

    public void clear() {
        context = null;
        beauties = null;
    }

    @Override
    public void onBindViewHolder(BeautyRankViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }

        // Positions 0 to 2 hide the rank text and show a medal icon instead: position 0 shows
        // ic_rank1 and position 2 shows ic_rank3, while position 3 falls to the text branch.
        if (position < 3) {
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            viewHolder.rankText.setVisibility(View.GONE);

            if (position == 0) {
                viewHolder.rankIcon.setImageResource(R.drawable.ic_rank1);
            }
            if (position == 1) {
                viewHolder.rankIcon.setImageResource(R.drawable.ic_rank2);
            }
            if (position == 2) {
                viewHolder.rankIcon.setImageResource(R.drawable.ic_rank3);
            }

        } else {
            viewHolder.rankText.setVisibility(View.VISIBLE);
            viewHolder.rankIcon.setVisibility(View.GONE);
            // Adds before concatenating, so the rank is one-based: position 4 shows "5", not "41".
            viewHolder.rankText.setText(position + 1 + "");
        }

        viewHolder.avatar.setHeaderUrl(beauties.get(position).getHeader());
        viewHolder.nameView.setText(beauties.get(position).getNickname());
        // BeautyItemClickListener reads this tag back to choose which screen to open.
        viewHolder.itemView.setTag(beauties.get(position));
        viewHolder.itemView.setOnClickListener(clickListener);
        // The frame value is read through u_ext and then biankuang, so every bean needs both
        // nested objects.
        viewHolder.avatar.setRanking(1, beauties.get(position).getU_ext().getBiankuang().getBeauty_star_beauty_biankuang());
        viewHolder.friendValueView.setText(beauties.get(position).getHaoqi());
    }

    @Override
    public BeautyRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params of the item XML root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_list_item, null);
        return new BeautyRankViewHolder(view);
    }

    public class BeautyRankViewHolder extends RecyclerView.ViewHolder {
        HeaderView avatar;
        TextView nameView;
        TextView friendValueView;
        ImageView rankIcon;
        TextView rankText;

        public BeautyRankViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.head);
            nameView = view.findViewById(R.id.name);

            rankIcon = view.findViewById(R.id.ivRank);
            rankText = view.findViewById(R.id.tvRank);

            friendValueView = view.findViewById(R.id.tvFriendValue);
        }
    }
}
