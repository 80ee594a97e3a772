/*
 * Shows a row of seat choices, each with a number badge and an avatar, and keeps one of them
 * marked selected. onItems replaces the list, and onBindViewHolder sets each badge and marks the
 * row whose position equals selectedIndex as selected. A click on an unselected row stores its
 * position, redraws every row so the old selection clears, then reports the position to the
 * listener from setOnItemSelectListener, which must be set before any click.
 */
package com.zenvidor.hongyan.android.function.voicechat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;
import com.zenvidor.hongyan.android.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MicroPosSelectAdapter extends RecyclerView.Adapter<MicroPosSelectAdapter.MicroPosSelectViewHolder> implements ListCallback<MicroPosBean> {
    private final String TAG = MicroPosSelectAdapter.class.getSimpleName();
    private List<MicroPosBean> beans;
    private Context context;
    /**
     * Starts at 0, so the first row shows as selected before any click; onItems does not reset it
     * when a new list arrives.
     */
    private int selectedIndex = 0;
    private OnItemSelectListener listener;

    public MicroPosSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onItems(List<MicroPosBean> items) {
        this.beans = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (beans != null && beans.size() > 0) {
            return beans.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MicroPosSelectViewHolder holder, int position) {
        MicroPosBean bean = beans.get(position);

        // A num of -1 draws a letter instead of a number: "p" on blue at position 0, and "k" on
        // red at any other position; real numbers always use the red badge.
        if (bean.getNum() == -1) {
            if (position == 0) {
                holder.numberText.setText("p");
                holder.numberText.setBackgroundResource(R.drawable.icon_micro_pos_blue);
            } else {
                holder.numberText.setText("k");
                holder.numberText.setBackgroundResource(R.drawable.icon_micro_pos_red);
            }
        } else {
            holder.numberText.setText(String.valueOf(bean.getNum()));
            holder.numberText.setBackgroundResource(R.drawable.icon_micro_pos_red);
        }

        // An empty avatar string leaves the image view untouched.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            ImageLoader.displayImage(bean.getAvatar(), holder.avatarView);
        }

        if (position == selectedIndex) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public MicroPosSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MicroPosSelectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_beauty_send_gift, parent, false));
    }

    public class MicroPosSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView numberText;
        private CircleImageView avatarView;

        public MicroPosSelectViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.tv_mic_pos);
            avatarView = itemView.findViewById(R.id.civ_avatar);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the already selected row does nothing and fires no callback.
            if (v.isSelected()) {
                return;
            }

            // The full notifyDataSetChanged rebinds every row, so only the newly stored index
            // stays selected.
            MicroPosSelectAdapter.this.selectedIndex = getPosition();
            notifyDataSetChanged();

            listener.onItemSelected(v, getPosition());
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(View v, int position);
    }

}
