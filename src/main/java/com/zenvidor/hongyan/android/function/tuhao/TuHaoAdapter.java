/*
 * Binds ranked users to RecyclerView rows, each showing a rank number, avatar, nickname, gold
 * amount and level badge. The owner hands over the list through setItems, which redraws every row.
 * Rows alternate between two background colours, and the first row gets its own drawable. The
 * badge resource is picked by role and level through LevelUtils, and a zero result hides the
 * badge.
 */
package com.zenvidor.hongyan.android.function.tuhao;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class TuHaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private List<TuHao> items;

    public TuHaoAdapter(Context context)
    {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Keeps the given list itself rather than a copy and refreshes all rows; null must not be
     * passed, since getItemCount reads its size.
     */
    public void setItems(List<TuHao> items)
    {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return new TuHaoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tuhao, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position)
    {
        TuHaoViewHolder holder = (TuHaoViewHolder) v;
        // the list starts after the top three shown in the header
        int no = position + 4;
        // Odd positions get the second colour; of the even ones, position 0 (rank 4) gets the
        // top-item drawable and the rest, such as position 2 (rank 6), get the first colour.
        if (position % 2 > 0)
        {
            holder.root.setBackgroundColor(context.getResources().getColor(R.color.bg_item_tuhao_two));
        } else
        {
            if (position == 0)
                holder.root.setBackground(context.getResources().getDrawable(R.drawable.bg_tuhao_top_item));
            else
                holder.root.setBackgroundColor(context.getResources().getColor(R.color.bg_item_tuhao_one));

        }
        TuHao item = items.get(position);
        ImageLoaderHelper.getInstance().displayImage(item.getHeader(), holder.avatar);
        // Numbers are turned into text by concatenation because setText with a bare int would be
        // read as a string resource id.
        holder.rankText.setText(no + "");
        holder.nameText.setText(item.getNickname());
        holder.costText.setText(item.getGold() + "");
        // Role 0 uses the default badge table and any other role uses the other one; a positive
        // return is a drawable resource id.
        if (item.getRole() == 0)
        {
            if (LevelUtils.getDefaultRoleBadge(item.getLevel()) > 0)
            {
                Drawable badge = context.getResources().getDrawable(LevelUtils.getDefaultRoleBadge(item.getLevel()));
                holder.badge.setImageDrawable(badge);
                holder.badge.setVisibility(View.VISIBLE);
            } else
            {
                // Visibility is set on every bind because holders are recycled, and INVISIBLE
                // keeps the badge's space in the row.
                holder.badge.setVisibility(View.INVISIBLE);
            }
        } else
        {
            if (LevelUtils.getOtherRoleBadge(item.getLevel()) > 0)
            {
                Drawable badge = context.getResources().getDrawable(LevelUtils.getOtherRoleBadge(item.getLevel()));
                holder.badge.setImageDrawable(badge);
                holder.badge.setVisibility(View.VISIBLE);
            } else
            {
                holder.badge.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Looks up the row's child views once per inflated item, so binding does not search the view
     * tree again.
     */
    private class TuHaoViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout root;
        public TextView rankText;
        public TextView nameText;
        public TextView costText;
        public ImageView avatar;
        public ImageView badge;


        public TuHaoViewHolder(View view)
        {
            super(view);
            root = (LinearLayout) view.findViewById(R.id.ll_root);
            rankText = (TextView) view.findViewById(R.id.tv_no);
            nameText = (TextView) view.findViewById(R.id.tv_name);
            costText = (TextView) view.findViewById(R.id.tv_cost);
            avatar = (ImageView) view.findViewById(R.id.iv_avatar);
            badge = (ImageView) view.findViewById(R.id.iv_badge);
        }
    }
}
