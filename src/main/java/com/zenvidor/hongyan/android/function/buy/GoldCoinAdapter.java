/*
 * Shows gold-coin packages in a RecyclerView with at most one highlighted. The items list is kept
 * as given, and a parallel Boolean list holds each row's highlight. selectIndex rebuilds that list
 * and rebinds every row, and a tap reaches the outside listener through GoldItemClickListener
 * before the row is selected.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.mine.bean.PayChargeBean;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinAdapter extends RecyclerView.Adapter<GoldCoinAdapter.GoldViewHolder> {

    private List<PayChargeBean> items;
    /**
     * Must hold one entry per item. It is rebuilt only by refreshSelection, so changing items
     * without calling refreshSelection or selectIndex leaves onBindViewHolder reading a list of
     * the wrong size.
     */
    private List<Boolean> selected = new ArrayList<>();
    private Context context;
    /**
     * A value of -1 means no row is highlighted.
     */
    private int selectedIndex = -1;

    public GoldCoinAdapter(Context context, List<PayChargeBean> items) {
        this.context = context;
        this.items = items;
        refreshSelection();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * For example, 3 items with a selectedIndex of 1 give false, true, false; an index outside the
     * list gives all false.
     */
    public void refreshSelection() {
        selected.clear();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            selected.add(i == selectedIndex);
        }
    }

    public void selectIndex(int index) {
        selectedIndex = index;
        refreshSelection();
        // Rebinds every row, since both the old and the new highlighted rows change.
        notifyDataSetChanged();
    }

    class GoldViewHolder extends RecyclerView.ViewHolder {
        TextView goldText;
        TextView priceText;

        public GoldViewHolder(View itemView) {
            super(itemView);
            goldText = (TextView) itemView.findViewById(R.id.tvGoldCoin);
            priceText = (TextView) itemView.findViewById(R.id.tvPrice);
        }
    }

    @Override
    public void onBindViewHolder(GoldViewHolder holder, final int position) {
        holder.itemView.setBackgroundResource(selected.get(position) ?
                R.drawable.bg_charge_gold_coin_price_selected :
                R.drawable.bg_charge_gold_coin_price_item_normal);
        // The listener is attached only if one is set when the row is bound, so rows bound earlier
        // get no click handling until they are rebound.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new GoldItemClickListener(this, position));
        }
        PayChargeBean bean = items.get(position);
        // Concatenating with the empty string turns the gold number into text.
        holder.goldText.setText("" + bean.getGold());

        holder.priceText.setText(context.getString(R.string.str_rmb_id, "" + bean.getMoney()));
    }

    @Override
    public GoldViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_gold_price_item, parent, false);
        return new GoldViewHolder(itemView);
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
