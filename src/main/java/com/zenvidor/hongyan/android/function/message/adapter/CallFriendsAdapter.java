/*
 * Adapter that shows one row per call record from a list of CallFriendBean.BeautiesBean. Each row
 * shows the other party's avatar and worn gift, nickname, formatted call time, a voice or video
 * icon and the call length. Views are inflated once and reused through a view holder stored in the
 * row's tag.
 */
package com.zenvidor.hongyan.android.function.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.bean.CallFriendBean;
import com.zenvidor.hongyan.android.view.MessageHeaderView;

import io.rong.imkit.utils.RongDateUtils;

import java.util.List;

public class CallFriendsAdapter extends BaseAdapter {


    /**
     * May be null: getCount then reports 0. getItem and getView index it directly.
     */
    private List<CallFriendBean.BeautiesBean> beauties;
    private Context context;

    public CallFriendsAdapter(Context context, List<CallFriendBean.BeautiesBean> data) {
        this.context = context;
        beauties = data;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows.
     */
    public void setBeauties(List<CallFriendBean.BeautiesBean> beauties) {
        this.beauties = beauties;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (beauties== null){
            return 0;
        }else{
            return beauties.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return beauties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallFriendsViewHolder holder;
        // Finds the child views once per inflated row and caches them in the tag, so recycled rows
        // only rebind data.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.item_call_friends, null);
            holder = new CallFriendsViewHolder();
            holder.dividerView = convertView.findViewById(R.id.divider_view_top);
            holder.headerView = (MessageHeaderView) convertView.findViewById(R.id.message_header);
            holder.timeDescView = (TextView) convertView.findViewById(R.id.call_time_desc);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.callTimeView = (TextView) convertView.findViewById(R.id.call_time_receive);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.call_type);
            convertView.setTag(holder);
        }else{
            holder = (CallFriendsViewHolder) convertView.getTag();
        }
        // The top divider is shown only on the first row. Recycled rows must reset it to GONE, or
        // a former first row would keep it.
        if (position == 0){
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        else {
            holder.dividerView.setVisibility(View.GONE);
        }
        holder.headerView.setHeaderWear(beauties.get(position).getWear_gift_info());
        holder.headerView.setHeaderImage(beauties.get(position).getHeader());
        holder.titleView.setText(beauties.get(position).getNickname());
        // call_time is multiplied by the long 1000L, treating it as seconds and producing
        // milliseconds in long arithmetic for the Rong date formatter.
        holder.callTimeView.setText(RongDateUtils.getConversationListFormatDate(beauties.get(position).getCall_time()*1000L,context));
        // chat_type 0 shows the voice icon. Any other value shows the video icon.
        if (beauties.get(position).getChat_type() == 0){
            holder.typeIcon.setImageResource(R.drawable.voice_logo);
        }
        else {
            holder.typeIcon.setImageResource(R.drawable.video_logo);
        }
        String durationTime = null;
        // Lengths of an hour or more get an hours field. For example, 3725 s gives 3725/3600=1,
        // (3725%3600)/60=2 and 3725%60=5, so the text is "1:02:05".
        if (beauties.get(position).getDuration() >= 3600) {
            durationTime = String.format("%d:%02d:%02d",
                    beauties.get(position).getDuration() / 3600,
                    (beauties.get(position).getDuration() % 3600) / 60,
                    beauties.get(position).getDuration() % 60);
        } else {
            // Below an hour only minutes and seconds are shown. For example, 125 s gives "02:05".
            // Here %3600 changes nothing because the duration is already under 3600.
            durationTime = String.format("%02d:%02d",
                    (beauties.get(position).getDuration() % 3600) / 60,
                    beauties.get(position).getDuration() % 60);
        }
        // The fixed label is prefixed to the formatted duration.
        holder.timeDescView.setText("本次通话时长:"+durationTime);
        return convertView;
    }

    /**
     * Holds the child views of one inflated row, kept in the row's tag.
     */
    public class CallFriendsViewHolder {
        public MessageHeaderView headerView;
        public TextView     titleView;
        public TextView     callTimeView;
        public ImageView    typeIcon;
        public View dividerView;
        public TextView timeDescView;
    }
}
