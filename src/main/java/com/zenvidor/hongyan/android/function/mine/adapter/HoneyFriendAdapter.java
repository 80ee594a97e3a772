/*
 * RecyclerView adapter for a list of BeautyBean friends, fed by a list callback through onItems,
 * which replaces the list and redraws. Each row shows avatar, nickname and a level icon bound by
 * LevelImageBinder, and carries its bean as tag for FriendItemClickListener. Unlike
 * BeautyRankAdapter and FollowListAdapter, onItems restores the application context when clear()
 * has removed it, so the adapter can be reused after clearing.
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
import com.zenvidor.hongyan.android.star.LevelImageBinder;
import com.zenvidor.hongyan.android.view.HeaderView;

import java.util.List;

public class HoneyFriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListCallback<BeautyBean> {
    /**
     * Nulled by clear() and restored in onItems; onCreateViewHolder inflates from it.
     */
    private Context context;
    /**
     * Null until onItems runs and after clear(); getItemCount reports 0 then.
     */
    private List<BeautyBean> beauties = null;
    private View.OnClickListener clickListener;

    public HoneyFriendAdapter() {
        this.clickListener = new FriendItemClickListener(this);
        this.context = sfApplication.getAppContext();
    }

    @Override
    public void onItems(List<BeautyBean> beautyBeans)
    {
        // Because clear() nulls both context and list, the next onItems puts the context back
        // before any row can be created.
        if (context == null) {
            context = sfApplication.getAppContext();
        }
        this.beauties = beautyBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null parent, so the layout params of the item XML root are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_honey_friend, null);

        return new HoneyFriendViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (beauties != null) {
            return beauties.size();
        } else {
            return 0;
        }
    }

    /**
     * After clear(), the next onItems sets the context again.
     */
    public void clear() {
        context = null;
        beauties = null;
    }

    public class HoneyFriendViewHolder extends RecyclerView.ViewHolder {
        HeaderView avatar;
        TextView nameView;
        ImageView honeyIcon;

        public HoneyFriendViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.head);
            nameView = view.findViewById(R.id.name);
            honeyIcon = view.findViewById(R.id.honey);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }

        HoneyFriendViewHolder holder = (HoneyFriendViewHolder) viewHolder;

        holder.avatar.setHeaderUrl(beauties.get(position).getHeader());
        holder.nameView.setText(beauties.get(position).getNickname());
        // The whole bean is stored, so FriendItemClickListener needs no access to the list.
        holder.itemView.setTag(beauties.get(position));
        holder.itemView.setOnClickListener(clickListener);

        // The level icon is bound from the bean's qinmi data.
        LevelImageBinder.bindQinmiLevel(holder.honeyIcon, beauties.get(position).getQinmi_data());
    }
}
