/*
 * Binds each user's nickname and avatar to a row, loading avatars through Universal Image Loader's
 * shared instance. The list comes from the constructor and can be replaced through setUsers, which
 * redraws every row.
 */
package com.zenvidor.hongyan.android.function.detail.visitors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.bean.WearGiftUserBean;

import com.nostra13.universalimageloader.core.ImageLoader;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 佩戴礼物的用户头像列表
 */

public class WearGiftUserAdapter extends RecyclerView.Adapter<WearGiftUserAdapter.WearGiftUserViewHolder> {

    private Context context;
    private List<WearGiftUserBean.UserInfoBean> users;

    public WearGiftUserAdapter(Context context, List<WearGiftUserBean.UserInfoBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public void onBindViewHolder(WearGiftUserViewHolder holder, int position) {
        // position stays below users.size() because getItemCount reports that size.
        holder.nickname.setText(users.get(position).getNickname());
        ImageLoader.getInstance().displayImage(users.get(position).getHeader(), holder.avatar);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return users == null ? 0 : users.size();
    }

    public void setUsers(List<WearGiftUserBean.UserInfoBean> users) {
        this.users = users;
        // Must run on the main thread, as with any RecyclerView notify call.
        notifyDataSetChanged();
    }

    @Override
    public WearGiftUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's root layout_ attributes, so the
        // RecyclerView applies its layout manager's default params.
        return new WearGiftUserViewHolder(View.inflate(context, R.layout.wear_gift_user_item, null));
    }

    public class WearGiftUserViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView nickname;

        public WearGiftUserViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.headerView);
            nickname = (TextView) itemView.findViewById(R.id.username_tv);
        }
    }
}
