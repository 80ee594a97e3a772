/*
 * Detail entry row of an info card. It inflates its layout, finds the container, and on each bind
 * sets a listener carrying the card's user id as an int.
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
 * 进入详情按钮
 *
 */
public class IndexModule extends InfoCardModule {

    public IndexModule(InfoCard card) {
        super(card);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Context context, int position) {

        IndexViewHolder holder = (IndexViewHolder) viewHolder;
        // The extra must be an Integer. A missing extra throws NullPointerException when unboxed,
        // and any other type throws ClassCastException.
        int userId = (Integer) card.getExtra("user_id");

        // A new listener replaces the old one on every bind, so a reused row follows the current
        // card.
        holder.container.setOnClickListener(new IndexClickListener(this,context,userId));
    }

    @Override
    public int getType2() {
        // Row type id, distinct from the other shown modules (4, 5 and 14).
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new IndexViewHolder(view);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_index_module,null);
    }

    private class IndexViewHolder extends RecyclerView.ViewHolder {
        
        public LinearLayout container;
        
        public IndexViewHolder(View itemView) {
            super(itemView);
            
            container = (LinearLayout) itemView.findViewById(R.id.ll_index_container);
        }
    }
}
