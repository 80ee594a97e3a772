/*
 * Backs the gift-count picker, where each row shows a count and its name. Constructing the adapter
 * asks GiftManager for the count arrays. GiftCountArraysListener fills the rows when they arrive
 * and stores the arrays in the static giftCounts, which getGiftNumAt and getGiftCounts read
 * without needing an instance.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.message.adapter.BaseListAdapter;

import java.util.List;

public class GiftCountAdapter extends BaseListAdapter<GiftCountAdapter.GiftCountItem> {
    /**
     * Shared by every instance; it stays null until a non-empty array list is delivered.
     */
    static List<GiftArrayBean> giftCounts;

    public static class GiftCountItem {
        public int count;
        public String name;

        public GiftCountItem(int count, String name) {
            this.count = count;
            this.name = name;
        }
    }

    public GiftCountAdapter(Context context) {
        super(context);
        GiftManager.getInstance().requestGiftArrays(new GiftCountArraysListener(this));
    }

    public static int getGiftNumAt(int index) {
        // Falls back to 1 while nothing has loaded; otherwise index must lie inside giftCounts.
        return giftCounts == null ? 1 : giftCounts.get(index).getNum();
    }

    public static List<GiftArrayBean> getGiftCounts() {
        return giftCounts;
    }

    @Override
    protected View createView(Context context, int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_gift_count, parent, false);
    }

    @Override
    protected void bindItemView(View view, int position, GiftCountItem item) {
        TextView countView = (TextView) view.findViewById(R.id.count);
        TextView nameView = (TextView) view.findViewById(R.id.name);
        countView.setText(Integer.toString(item.count));
        nameView.setText(item.name);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }
}
