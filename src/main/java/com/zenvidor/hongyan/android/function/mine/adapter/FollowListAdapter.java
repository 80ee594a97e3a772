/*
 * RecyclerView adapter for a list of UserGirlBean users, fed by a list callback through onItems,
 * which replaces the list and redraws. Each row shows avatar and nickname and carries its position
 * as tag. The shared FollowItemClickListener uses that position to look the user up in the
 * package-visible users field.
 */
package com.zenvidor.hongyan.android.function.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.view.HeaderView;

import java.util.List;

public class FollowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ListCallback<UserGirlBean> {
    /**
     * Package-visible so FollowItemClickListener can index it. It is null until onItems runs and
     * after clear(), and getItemCount reports 0 then.
     */
    List<UserGirlBean> users = null;
    private View.OnClickListener clickListener;
    private String keyword;

    private Context context;
    private int listType;

    public FollowListAdapter(int listType) {
        this.clickListener = new FollowItemClickListener(this);
        // Only the constructor sets the context; clear() nulls it, and onCreateViewHolder inflates
        // from it.
        this.context = sfApplication.getAppContext();
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row keeps the layout params of its
        // XML root.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_follow_list_item, parent, false);
        return new FollowViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (users != null) {
            return users.size();
        } else {
            return 0;
        }
    }

    public void clear() {
        context = null;
        users = null;
    }

    public void setKeyword(String s) {
        keyword = s;
    }

    public class FollowViewHolder extends RecyclerView.ViewHolder {
        HeaderView avatar;
        TextView nicknameView;

        public FollowViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.civ_header);
            nicknameView = view.findViewById(R.id.tv_nickname);

        }
    }

    @Override
    public void onItems(List<UserGirlBean> userGirlBeans) {
        this.users = userGirlBeans;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        FollowViewHolder holder = (FollowViewHolder) viewHolder;
        holder.avatar.setHeaderUrl(users.get(position).getHeader());
        holder.nicknameView.setText(users.get(position).getNickname());
        // The position is stored rather than the bean, so the click handler reads users at click
        // time; after onItems swaps the list, the index refers to the new list.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }
}
