/*
 * Chat row of an info card. It inflates the chat layout, the holder finds the clickable container,
 * and each bind attaches a listener carrying the card's user id and user name.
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
 * 聊天模块
 *
 */
public class ChatModule extends InfoCardModule {

    public ChatModule(InfoCard card) {
        super(card);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Context context, int position) {

        ChatViewHolder holder = (ChatViewHolder) viewHolder;
        // Any extra type is turned into text. For example, Integer 1024 becomes "1024", and a
        // missing extra becomes "null".
        String userId = String.valueOf(card.getExtra("user_id"));
        // The name extra must be a String or absent. An absent name gives null, which is passed on
        // unchanged.
        String userName = (String) card.getExtra("user_name");
        holder.container.setOnClickListener(new ChatClickListener(this,context,userId,userName));
    }

    @Override
    public int getType2() {
        // Row type id, distinct from the other shown modules (3, 4 and 14).
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View view) {
        return new ChatViewHolder(view);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_chat_module,null);
    }

    private class ChatViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {

        public LinearLayout container;

        public ChatViewHolder(View itemView) {
            super(itemView);
            
            container = (LinearLayout) itemView.findViewById(R.id.ll_chat);
        }
    }
}
