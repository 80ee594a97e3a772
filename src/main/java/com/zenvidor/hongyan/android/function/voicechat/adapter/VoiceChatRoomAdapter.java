/*
 * Shows a list of voice chat rooms, or a placeholder row with a no-data message. onItems replaces
 * the list, and getItemViewType maps each bean to -1 when isPlaceholder is true and to 0
 * otherwise. onCreateViewHolder inflates the no-data layout or the room layout from that type.
 * onBindViewHolder picks the matching bind method by checking isPlaceholder again, so the two
 * checks must agree for its casts to hold. Each room row gets its own RoomClickListener that opens
 * that room.
 */
package com.zenvidor.hongyan.android.function.voicechat.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatRoomBean;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class VoiceChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListCallback<VoiceChatRoomBean> {
    private List<VoiceChatRoomBean> rooms;
    /**
     * Package-private so RoomClickListener can read it when entering a room.
     */
    Context context;

    public VoiceChatRoomAdapter(Context context) {
        this.context = context;
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(point);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // -1 is the placeholder type set by getItemViewType; any other type builds a room row.
        if (viewType == -1) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.voice_chat_room_list_nodata, parent, false);
            return new NoDataViewHolder(emptyView);
        }
        return new RoomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_chat_room_list2, parent, false));
    }

    @Override
    public int getItemCount() {
        if (rooms != null && rooms.size() > 0) {
            return rooms.size();
        }
        return 0;
    }

    private void bindEmptyHolder(NoDataViewHolder holder, int position) {
        VoiceChatRoomBean bean = rooms.get(position);
        // A placeholder with tag_id -1 shows the chat_room_no_attend text, and any other tag_id
        // shows the general no-data text.
        if (bean.getTag_id() == -1) {
            holder.emptyText.setText(R.string.chat_room_no_attend);
        } else {
            holder.emptyText.setText(R.string.chat_room_list_no_data);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checks the bean rather than the holder's type, relying on it matching getItemViewType
        // for the same position.
        if (rooms.get(position).isPlaceholder()) {
            bindEmptyHolder((NoDataViewHolder) holder, position);
        } else {
            bindRoomHolder((RoomViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        VoiceChatRoomBean bean = rooms.get(position);
        return bean.isPlaceholder() ? -1 : 0;
    }

    private void bindRoomHolder(RoomViewHolder holder, int position) {
        VoiceChatRoomBean bean = rooms.get(position);
        ImageLoaderHelper.getInstance().displayImage(bean.getPicture(), holder.coverImage);

        holder.nameText.setText(bean.getName());
        // The online count gets a "人" suffix, so 12 shows as "12人".
        holder.onlineText.setText(bean.getOnline_users() + "人");
        // An empty subtitle hides its view with GONE so the view takes no space.
        if (!TextUtils.isEmpty(bean.getSubtitle())) {
            holder.subtitleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setText(bean.getSubtitle());
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so a recycled row always opens the room now bound
        // to it.
        holder.itemView.setOnClickListener(new RoomClickListener(this, bean));
        // under_pk == 1 shows the PK tag, and any other value hides it.
        if (bean.getUnder_pk() == 1) {
            holder.pkText.setVisibility(View.VISIBLE);
        } else {
            holder.pkText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItems(List<VoiceChatRoomBean> items) {
        // A null list here gives zero rows through getItemCount.
        this.rooms = items;
        notifyDataSetChanged();
    }

    public static class NoDataViewHolder extends RecyclerView.ViewHolder {
        TextView emptyText;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            emptyText = itemView.findViewById(R.id.tv_nodata);
        }
    }

    public static class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView pkText;
        SelectableRoundedImageView coverImage;
        TextView onlineText;
        TextView subtitleText;
        TextView nameText;
        ViewGroup contentLayout;

        public RoomViewHolder(View itemView) {
            super(itemView);
            pkText = itemView.findViewById(R.id.tv_pk);
            coverImage = itemView.findViewById(R.id.iv_room);
            onlineText = itemView.findViewById(R.id.tv_online_users);
            subtitleText = itemView.findViewById(R.id.tv_room_theme);
            nameText = itemView.findViewById(R.id.tv_room_name);
            contentLayout = itemView.findViewById(R.id.rl_content);
        }
    }
}
