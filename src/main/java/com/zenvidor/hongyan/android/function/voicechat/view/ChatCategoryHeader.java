/*
 * Shows up to five voice-chat categories in a five-column grid. setCategories clears old data and
 * adds the first four categories; when five or more are supplied, the fifth cell becomes a "more"
 * entry with id -1. Binding sets each cell's icon from a fixed five-icon table by position, its
 * name text, and a click listener that reports to the listener set through setOnItemListener.
 */
package com.zenvidor.hongyan.android.function.voicechat.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.a.a.BaseQuickAdapter;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatTagBean;
import com.zenvidor.hongyan.android.utils.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatCategoryHeader extends RecyclerView{

    private CategoryAdapter adapter;
    /**
     * Indexed by adapter position, so setCategories keeps the item count at five or fewer to stay
     * within this table.
     */
    private static final int[] categoryIcons = new int[] {
            R.drawable.ic_category_one,
            R.drawable.ic_category_two,
            R.drawable.ic_category_three,
            R.drawable.ic_category_four,
            R.drawable.ic_category_five
    };

    OnCategoryClickListener itemListener;

    public void setOnItemListener(OnCategoryClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public ChatCategoryHeader(Context context) {
        this(context, null);
    }

    public ChatCategoryHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatCategoryHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Five columns match the five-item cap, so all categories fill a single row.
        setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new CategoryAdapter(new ArrayList<VoiceChatTagBean>());
        setAdapter(adapter);
    }

    public void setCategories(List<VoiceChatTagBean> categories) {
        // Old entries are cleared first so repeated calls replace the list rather than append to
        // it.
        if(adapter.getItemCount() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        for(int i = 0; i < categories.size() && i < 5; i++) {
            // For example, eight categories show the first four followed by the "more" entry;
            // exactly four show no "more" entry.
            if(i == 4) {
                VoiceChatTagBean category = new VoiceChatTagBean(-1,
                        getResources().getString(R.string.title_more));
                adapter.addData(category);
            } else {
                VoiceChatTagBean category = categories.get(i);
                adapter.addData(category);
            }
        }
    }

    class CategoryAdapter extends BaseQuickAdapter<VoiceChatTagBean, RecyclerViewHolder> {
        // 外部实例，供点击监听器使用
        final ChatCategoryHeader owner = ChatCategoryHeader.this;

        public CategoryAdapter(List<VoiceChatTagBean> data) {
            super(R.layout.item_room_tag, data);
        }

        /**
         * Cells are bound in onBindViewHolder instead, where the position needed for the icon
         * lookup is available.
         */
        @Override
        protected void convert(RecyclerViewHolder helper, VoiceChatTagBean item) {

        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            VoiceChatTagBean tagBean = getItem(position);
            holder.setImageResource(R.id.iv_category, categoryIcons[position]);
            // A null item shows an empty name.
            holder.setText(R.id.tv_tag, tagBean != null ? tagBean.getName() : "");
            holder.itemView.setOnClickListener(new CategoryClickListener(this, tagBean, position));
        }
    }

    public interface OnCategoryClickListener {
        void onItemClick(VoiceChatTagBean item, View view, int position);
    }
}
