/*
 * RecyclerView adapter that shows invite records, one row per InviteShareBean.DetailBean, with
 * nickname, share time and reward. setRecords replaces the whole list and redraws every row. Rows
 * are inflated from item_invite_record in onCreateViewHolder and filled in onBindViewHolder
 * through RecordViewHolder, the only holder type ever created.
 */
package com.zenvidor.hongyan.android.function.Invite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.Invite.bean.InviteShareBean;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<InviteShareBean.DetailBean> records;

    public InviteRecordAdapter(Context context) {
        this.context = context;
        // Starts empty so getItemCount returns 0 before setRecords is first called.
        this.records = new ArrayList<>();
    }

    public void setRecords(List<InviteShareBean.DetailBean> records) {
        // The caller's list is kept by reference rather than copied, and getItemCount calls size()
        // on it, so a non-null list is needed.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_invite_record,parent,false);
        RecordViewHolder recordViewHolder=new RecordViewHolder(view);
        return recordViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder==null){
            return;
        }
        // The cast holds because onCreateViewHolder only creates RecordViewHolder instances.
        RecordViewHolder recordViewHolder=(RecordViewHolder)holder;
        InviteShareBean.DetailBean recordBean=records.get(position);
        // Appending "" turns the reward into a String, so the CharSequence overload of setText is
        // used rather than the one that treats an int as a resource id.
        recordViewHolder.rewardTv.setText(recordBean.getReward()+"");
        recordViewHolder.timeTv.setText(recordBean.getShare_time());
        recordViewHolder.nicknameTv.setText(recordBean.getNickname());
    }

    private class RecordViewHolder extends RecyclerView.ViewHolder{
        public TextView nicknameTv,timeTv,rewardTv;
        public RecordViewHolder(View itemView) {
            super(itemView);
            nicknameTv=(TextView) itemView.findViewById(R.id.tv_nickname);
            timeTv=(TextView) itemView.findViewById(R.id.tv_time);
            rewardTv=(TextView) itemView.findViewById(R.id.tv_reward);
        }
    }
}
