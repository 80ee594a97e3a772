/*
 * Binds a list of seat entries into a RecyclerView of seat cells, each with an avatar header view,
 * a numbered badge and a name label. onItems replaces the list and redraws every row.
 * onBindViewHolder then derives colours, placeholder images, and the MVP and mic marks from each
 * bean's uid, num, role, is_mvp and status. Taps on the avatar picture go through the view holder
 * to the listener given to setOnItemClickListener, which must be set before any tap reaches
 * onClick.
 */
package com.zenvidor.hongyan.android.function.voicechat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;
import com.zenvidor.hongyan.android.function.voicechat.ui.MicWearHeaderView;
import com.zenvidor.hongyan.android.utils.DensityUtils;

import java.util.List;

/**
 * 麦位适配器
 */

public class MicroPosAdapter extends RecyclerView.Adapter<MicroPosAdapter.MicroPosViewHolder> implements ListCallback<MicroPosBean> {
    /**
     * Held by reference from onItems and null until the first call, which getItemCount treats as
     * zero rows.
     */
    private List<MicroPosBean> beans;
    private Context context;


    public MicroPosAdapter(Context context) {

        this.context = context;
    }

    @Override
    public void onItems(List<MicroPosBean> items) {
        // The caller's list is kept as is, so later changes to it appear only after another notify
        // call.
        this.beans = items;
        notifyDataSetChanged();
    }

    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        // A null list and an empty list both yield zero rows.
        if (beans != null && beans.size() > 0) {
            return beans.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MicroPosViewHolder holder, int position) {
        // Marks the holder non-recyclable so RecyclerView never reuses it for another position;
        // this matters because some properties below are set only in some branches, such as
        // margins at positions 1, 2, 5 and 6 only.
        holder.setIsRecyclable(false);
        MicroPosBean bean = beans.get(position);
        // A uid of 0 means an empty seat, which gets the add icon here and the white empty-seat
        // label further down.
        if(bean.getUid() != 0){//不为空
            // An occupied seat with an empty avatar string keeps whatever image the header already
            // shows.
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                holder.t.setHeaderUrl(bean.getAvatar());
                holder.t.bindWearInfo(bean.getWear_gift_info(),true);
            }
        }else{
            holder.t.setDefaultImg(R.drawable.icon_micro_add);
        }


        holder.u.setText(String.valueOf(bean.getNum()));

        // Seats numbered 1, 2, 5 and 6 get the blue badge and a 2 dp blue ring; any other number,
        // such as 3 or 7, gets red.
        if (bean.getNum() == 1 || bean.getNum() == 2 || bean.getNum() == 5 || bean.getNum() == 6) {
            holder.u.setBackgroundResource(R.drawable.icon_micro_pos_blue);
            holder.t.applyHeaderView(DensityUtils.dp2px(2.0F),R.color.chat_room_micro_pos_blue);
        } else {
            holder.u.setBackgroundResource(R.drawable.icon_micro_pos_red);
            holder.t.applyHeaderView(DensityUtils.dp2px(2.0F),R.color.chat_room_micro_pos_red);
        }



        // The MVP mark needs both is_mvp == 1 and an occupied seat.
        if(bean.getIs_mvp()==1&&bean.getUid() != 0){
            holder.t.setMvpVisible(true);
        }else{
            holder.t.setMvpVisible(false);
        }



        if(bean.getUid() != 0){//不为空
            String nickName = "";
            // Names longer than four characters are cut to the first four plus an ellipsis, so
            // "abcdef" shows as "abcd...".
            if (bean.getNickname().length() > 4) {
                nickName = bean.getNickname().substring(0, 4) + "...";
            }else {
                nickName = bean.getNickname();
            }
            holder.v.setText(nickName);
            // Role 0 colours the name blue, and any other role colours it red.
            if(bean.getRole()==0){
                holder.v.setTextColor(context.getResources().getColor(R.color.chat_room_micro_pos_blue));

            }else{
                holder.v.setTextColor(context.getResources().getColor(R.color.chat_room_micro_pos_red));

            }
        }else{
            holder.v.setText(context.getString(R.string.title_micro_pos_empty));
            holder.v.setTextColor(context.getResources().getColor(R.color.white));

        }




        // Status 1 shows the mic indicator and 0 hides it; any other value hides it and also
        // replaces the image with the banned icon, overriding the avatar or add icon set above.
        if (bean.getStatus() == 1) {
            holder.t.setMicStatusVisible(true);
        } else if (bean.getStatus() == 0) {
            holder.t.setMicStatusVisible(false);
        } else {
            holder.t.setMicStatusVisible(false);
            holder.t.setDefaultImg(R.drawable.icon_micro_banned);
        }

        // Positions 2 and 6 get a 10 dp left margin, and 1 and 5 get a 10 dp right margin; other
        // positions keep their inflated layout params.
        if (position == 2 || position == 6) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(10.0F);
            holder.itemView.setLayoutParams(layoutParams);
        } else if (position == 1 || position == 5) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DensityUtils.dp2px(10.0F);
            holder.itemView.setLayoutParams(layoutParams);
        }


    }

    @Override
    public MicroPosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MicroPosViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_room_micro_user, parent, false));
    }

    public class MicroPosViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        MicWearHeaderView t;
        TextView u;
        TextView v;


        public MicroPosViewHolder(View itemView) {
            super(itemView);
            t = itemView.findViewById(R.id.avatar_user);
            u = itemView.findViewById(R.id.tv_micro_pos);
            v = itemView.findViewById(R.id.tv_micro_user_name);

            // Only the avatar picture is clickable, not the whole cell.
            t.getAvatarPicView().setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reports the holder's position at click time rather than the one
            // it was bound with.
            listener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View v, int position);
    }

}
