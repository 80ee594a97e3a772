/*
 * Shows online chat-room users in a RecyclerView, with one extra last row after the final user.
 * getItemViewType tells user rows from the last row by position, and onCreateViewHolder and
 * onBindViewHolder choose the layout and binding from that type. A user row shows nickname, role
 * label, mic number, id, level badge and avatar, and sends taps to one of two listener classes
 * depending on whether the role is 0. The context given to the constructor serves every inflate
 * and resource lookup until the adapter is detached.
 */
package com.zenvidor.hongyan.android.function.onlineuser;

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

/**
 * 在线用户列表的adapter
 *
 */
public class OnlineUserAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every inflate, string and colour lookup below goes through this; it is set to null in
     * onDetachedFromRecyclerView.
     */
    protected Context context;
    /**
     * Starts empty so getItemCount and getItemViewType work before setUsers; setUsers stores the
     * caller's list itself, not a copy.
     */
    protected List<OnlineUserBean.UserBean> users = new ArrayList<>();
    protected OnUserClickListener listener;

    boolean hasMore;

    public OnlineUserAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Maps a role code to its label: codes 0, 1, 2, 4, 8 and 16 each have a string, and any other
     * code, such as the combination 6, yields an empty string.
     */
    private String getRoleName(int role) {
        switch (role) {
            case 0:
                return context.getString(R.string.chat_room_user);
            case 1:
                return context.getString(R.string.chat_room_beauty);
            case 2:
                return context.getString(R.string.chat_room_admin);
            case 4:
                return context.getString(R.string.chat_room_owner);
            case 8:
                return context.getString(R.string.chat_room_patrol);
            case 16:
                return context.getString(R.string.chat_room_s_admin);
        }
        return "";
    }

    public void setUsers(List<OnlineUserBean.UserBean> users) {
        this.users = users;
        // The whole list is swapped at once, so every row, the last row included, is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the user count for the last row, so an empty list still reports a count of
        // 1.
        return users.size() + 1;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 users, positions 0 to 2 are NORMAL and position 3 is LAST_ITEM.
        if (position < users.size()) {
            return ItemType.NORMAL;
        } else {
            return ItemType.LAST_ITEM;
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The last row gets a holder with no looked-up views; any other type is inflated as a user
        // row.
        if (viewType == ItemType.LAST_ITEM) {
            View v = LayoutInflater.from(context).
                    inflate(R.layout.item_online_user_last, parent, false);
            holder = new LastItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).
                    inflate(R.layout.item_chatroom_user, parent, false);
            holder = new UserViewHolder(v);
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder == null) {
            return;
        }
        // The last row has nothing to bind, and returning here keeps the UserViewHolder cast below
        // to user rows only.
        if (getItemViewType(position) == ItemType.LAST_ITEM) {
            return;
        }
        final UserViewHolder holder = (UserViewHolder) viewHolder;
        final OnlineUserBean.UserBean bean = users.get(position);
        holder.nameText.setText(bean.getNickname());

        // Roles 0 and 1 show no role label; every other role shows getRoleName's text, which is
        // empty for unknown codes.
        if (bean.getRole() == 1 || bean.getRole() == 0) {
            holder.characterText.setVisibility(View.GONE);
        } else {
            holder.characterText.setVisibility(View.VISIBLE);
            holder.characterText.setText(getRoleName(bean.getRole()));
        }
        // Shown only when getMicrophone is positive; that number fills the chat_room_mic format.
        if (bean.getMicrophone() > 0) {
            holder.micText.setVisibility(View.VISIBLE);
            holder.micText.setText(String.format(context.getString(R.string.chat_room_mic), bean.getMicrophone()));
        } else {
            holder.micText.setVisibility(View.GONE);
        }
        holder.idText.setText(String.format(context.getString(R.string.chat_room_id), bean.getUid()));
        // Role 0 gets the user name colour, user level badge and NormalUserClickListener; every
        // other role, including 1, gets the girl colour and badge and StaffClickListener.
        if (bean.getRole() == 0) {//用户
            holder.nameText.setTextColor(context.getResources().getColor(R.color.chat_room_user_name));
            holder.badgeView.setBackgroundResource(LevelUtils.getUserLevelRes(bean.getLevel()));
            holder.itemLayout.setOnClickListener(new NormalUserClickListener(this, holder, bean, position));

        } else {
            holder.badgeView.setBackgroundResource(LevelUtils.getGirlLevelRes(bean.getLevel()));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.chat_room_girl_name));
            holder.itemLayout.setOnClickListener(new StaffClickListener(this, holder, bean, position));
        }

        ImageLoader.displayAvatar(ApiUrls.withImageSize(bean.getAvatar(), 150, 150), holder.avatarView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // onCreateViewHolder and onBindViewHolder both read context, so they must not run for this
        // adapter after this point.
        this.context = null;
    }

    /**
     * RecyclerView only needs these ids to differ, so views of one layout are never recycled into
     * the other.
     */
    protected class ItemType {
        public final static int NORMAL = 1024;
        public final static int LAST_ITEM = 2048;
    }

    protected class LastItemViewHolder extends RecyclerView.ViewHolder {

        public LastItemViewHolder(View v) {
            super(v);
        }
    }

    protected class UserViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public CircleImageView avatarView;
        public ImageView badgeView;
        public TextView nameText;
        public TextView characterText;
        public TextView micText;
        public TextView idText;

        public UserViewHolder(View v) {
            super(v);
            itemLayout = (LinearLayout) v.findViewById(R.id.ll_item);
            avatarView = (CircleImageView) v.findViewById(R.id.iv_online_user);
            badgeView = (ImageView) v.findViewById(R.id.iv_badge);
            nameText = (TextView) v.findViewById(R.id.tv_user_name);
            characterText = (TextView) v.findViewById(R.id.tv_user_character);
            micText = (TextView) v.findViewById(R.id.tv_user_mic);
            idText = (TextView) v.findViewById(R.id.tv_user_id);
        }
    }

    public interface OnUserClickListener {
        void onUserClick(View v, OnlineUserBean.UserBean user, int position);
    }
}
