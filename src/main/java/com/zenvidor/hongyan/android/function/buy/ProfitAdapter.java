/*
 * RecyclerView adapter that shows each MyProfitSingleItemBean of the current MyProfitChildItemBean
 * as a row of up to four texts. setData swaps the bean and redraws every row. onBindViewHolder
 * fills the two top texts and shows each bottom text only when it is non-empty; otherwise it
 * centres the matching top text vertically. When itemClickListener is set, each bound row gets a
 * ProfitItemClickListener that reports the tapped item back through OnProfitItemClickListener.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.buy.bean.MyProfitChildItemBean;
import com.zenvidor.hongyan.android.function.buy.bean.MyProfitSingleItemBean;

public class ProfitAdapter extends RecyclerView.Adapter<ProfitAdapter.ProfitViewHolder> {

    /**
     * Starts as an empty bean so getItemCount has a list to measure before setData is called.
     */
    MyProfitChildItemBean itemBean = new MyProfitChildItemBean();
    /**
     * Package-private so ProfitItemClickListener can call it; rows bound while it is null get no
     * click handler.
     */
    OnProfitItemClickListener itemClickListener;

    public interface OnProfitItemClickListener {
        void onItemClick(View v, MyProfitSingleItemBean profitSingleItemBean);
    }

    @Override
    public int getItemCount() {
        return itemBean.getDatasSingleItemBeanListSize();
    }

    @Override
    public void onBindViewHolder(ProfitViewHolder holder, final int position) {
        if (holder == null && itemBean.getDatasSingleItemBeanListSize() == 0) {
            return;
        }

        if (itemClickListener != null) {
            // A new listener is built on each bind and carries this row's position; the item
            // itself is looked up only when the row is clicked.
            holder.container.setOnClickListener(new ProfitItemClickListener(this, position));
        }

        holder.rightTopText.setText(itemBean.getDatasSingleItemBeanList().get(position).getRightTopStr());
        holder.leftTopText.setText(itemBean.getDatasSingleItemBeanList().get(position).getLeftTopStr());
        // A null or empty right-bottom text hides that view and adds CENTER_VERTICAL to the
        // right-top text, so a one-line row is centred instead of top-aligned.
        if (itemBean.getDatasSingleItemBeanList().get(position).getRightBottomStr() == null || itemBean.getDatasSingleItemBeanList().get(position).getRightBottomStr().equals("")) {
            holder.rightBottomText.setVisibility(View.GONE);

            RelativeLayout.LayoutParams rightTopLayoutParams = (RelativeLayout.LayoutParams) holder.rightTopText.getLayoutParams();
            rightTopLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.rightTopText.setLayoutParams(rightTopLayoutParams);

        } else {
            holder.rightBottomText.setVisibility(View.VISIBLE);
            holder.rightBottomText.setText(itemBean.getDatasSingleItemBeanList().get(position).getRightBottomStr());
        }

        // Same rule for the left column: no left-bottom text means the left-top text is centred.
        if (itemBean.getDatasSingleItemBeanList().get(position).getLeftBottomStr() == null || itemBean.getDatasSingleItemBeanList().get(position).getLeftBottomStr().equals("")) {
            holder.leftBottomText.setVisibility(View.GONE);

            RelativeLayout.LayoutParams leftTopLayoutParams = (RelativeLayout.LayoutParams) holder.leftTopText.getLayoutParams();
            leftTopLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.leftTopText.setLayoutParams(leftTopLayoutParams);

        } else {
            holder.leftBottomText.setVisibility(View.VISIBLE);
            holder.leftBottomText.setText(itemBean.getDatasSingleItemBeanList().get(position).getLeftBottomStr());
        }
    }


    @Override
    public ProfitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent view, so the row gets no layout params from the RecyclerView
        // when it is inflated.
        return new ProfitViewHolder(inflater.inflate(R.layout.myprofit_childlist_item, null));
    }

    /**
     * Replaces the bean and rebinds the whole list through notifyDataSetChanged.
     */
    public void setData(MyProfitChildItemBean profitBean) {
        if (itemBean == null) {
            itemBean = new MyProfitChildItemBean();
        }
        itemBean = profitBean;
        notifyDataSetChanged();
    }

    /**
     * Looks up the container and the four texts once for each created view, so binding needs no
     * findViewById calls.
     */
    class ProfitViewHolder extends RecyclerView.ViewHolder {
        private TextView rightTopText, leftTopText, rightBottomText, leftBottomText;
        private RelativeLayout container;

        public ProfitViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            rightTopText = (TextView) itemView.findViewById(R.id.right_top_tv);
            leftTopText = (TextView) itemView.findViewById(R.id.left_top_tv);
            rightBottomText = (TextView) itemView.findViewById(R.id.right_bottom_tv);
            leftBottomText = (TextView) itemView.findViewById(R.id.left_bottom_tv);
        }
    }
}
