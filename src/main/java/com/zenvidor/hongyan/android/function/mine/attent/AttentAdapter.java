/*
 * Backs the attention list with a BaseAdapter whose rows show each user's avatar, frame, VIP badge
 * and nickname. A new list arrives through onItems, the ListCallback hook, which swaps it in and
 * redraws. getCount treats a missing list as zero rows. getView reuses recycled rows through a
 * holder kept in the row's tag, then picks the avatar decoration from the user's role. clear drops
 * the context and the list, so nothing is held after the screen is torn down.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.view.HeaderView;

import java.util.List;

public class AttentAdapter extends BaseAdapter implements ListCallback<UserGirlBean> {

    private Context context;
    private List<UserGirlBean> data = null;


    public AttentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onItems(List<UserGirlBean> items) {
        // The list is stored by reference, so getData returns this same object. Removing an
        // element through getData, as CancelAttentionCallback does, changes these rows once
        // notifyDataSetChanged runs.
        this.data = items;
        notifyDataSetChanged();
    }

    public List<UserGirlBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so a row's id changes whenever rows before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A fresh row is inflated and gets a holder in its tag. A recycled row reads that holder
        // back, so findViewById runs once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_follow_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.header.setHeaderUrl(data.get(position).getHeader());
        viewHolder.nickname.setText(data.get(position).getNickname());
        viewHolder.nickname.setText(data.get(position).getNickname());
        // Role 0 shows the VIP badge only when svip is 1, and uses the user-star frame with
        // ranking kind 0. Any other role always has the badge off and uses the beauty-star frame
        // with kind 1. Example: role 1 with svip 1 still shows no badge.
        if(data.get(position).getRole() == 0){
            if(data.get(position).getSvip() == 1){
                viewHolder.header.setIsVip(true);
            }else{
                viewHolder.header.setIsVip(false);
            }
            viewHolder.header.setRanking(0,data.get(position).getU_ext().getBiankuang().getUser_star_beauty_biankuang());
        }else{
            viewHolder.header.setIsVip(false);
            viewHolder.header.setRanking(1,data.get(position).getU_ext().getBiankuang().getBeauty_star_beauty_biankuang());
        }
       return convertView;
    }

    /**
     * Called from the activity's onDestroy; afterwards getCount reports 0 rows.
     */
    public void clear() {
        context = null;
        data = null;
    }

    /**
     * Finds the avatar and nickname views once per inflated row. It extends
     * RecyclerView.ViewHolder, but here it serves only as the tag object of a ListView row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        HeaderView header;
        TextView nickname;
        public ViewHolder(View itemView) {
            super(itemView);
            header = (HeaderView) itemView.findViewById(R.id.civ_header);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        }
    }

}
