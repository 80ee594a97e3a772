/*
 * Call row of an info card. createView inflates the call layout, the holder finds its clickable
 * container, and each bind attaches a listener that carries the card's user id.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;

/**
 * 拨打电话模块
 *
 */
public class CallModule extends InfoCardModule {

    public CallModule(InfoCard card) {
        super(card);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Context context, int position) {

        CallViewHolder holder = (CallViewHolder) viewHolder;
        // String.valueOf accepts any extra type, so an Integer id of 1024 becomes "1024". A
        // missing extra becomes the text "null".
        String userId = String.valueOf(card.getExtra("user_id"));
        // Each bind sets a new listener that replaces the old one, so a recycled row always
        // targets the card's current user.
        holder.container.setOnClickListener(new CallClickListener(this,context,userId));
    }

    @Override
    public int getType2() {
        // Row type id. It differs from the other modules shown (3, 5 and 14), so the rows can be
        // told apart.
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new CallViewHolder(view);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_call_module,null);
    }

    private class CallViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        
        public LinearLayout container;
        
        public CallViewHolder(View itemView) {
            super(itemView);
            
            container = (LinearLayout) itemView.findViewById(R.id.ll_call);
        }
    }
}
