/*
 * Binds trade records to list rows. It keeps no list of its own: both the count and each row come
 * from the TradeRecordCache singleton, so the activity fills the cache and then calls
 * notifyDataSetChanged. Each row shows the message, a reformatted time, a sign chosen by record
 * type, the gold amount, or a charge-failed label instead of the gold area.
 */
package com.zenvidor.hongyan.android.function.mine.mywallet.tradequery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.mine.bean.TradeRecordBean;
import com.zenvidor.hongyan.android.utils.ToastUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 交易记录列表适配器
 **/
public class TradeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;

	public TradeRecordAdapter() {
		super();
		context = sfApplication.getAppContext();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Inflated with no parent, so the row does not take layout parameters from the
		// RecyclerView.
		ViewGroup inflate = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_traderecord_list_item, null);

		return new TradeRecordViewHolder(inflate);
	}

	@Override
	public int getItemCount() {
		// Count is 0 while the cache's list is null, for example between clearRecords and the next
		// getInstance.
		if (TradeRecordCache.getInstance().getRecords() != null) {
			return TradeRecordCache.getInstance().getRecords().size();
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder == null) {
			return;
		}
		// position indexes straight into the cache list, which is why the cache must only change
		// before notifyDataSetChanged.
		TradeRecordBean record = TradeRecordCache.getInstance().getRecords().get(position);

		TradeRecordViewHolder viewHolder = (TradeRecordViewHolder) holder;

		viewHolder.product.setText(record.getMsg());
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			// Expects dates like yyyy-MM-dd HH:mm:ss; if parsing fails the stack trace is printed
			// and the time view keeps whatever text it already had.
			date = sdr.parse(record.getDate());
			viewHolder.tradeTime.setText(ToastUtils2.formatDate(date, "MM-dd HH:mm"));
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Types up to 500 show the minus sign in grey, higher types show the plus sign in the gold
		// colour; for example 500 gives minus and 501 gives plus.
		if (record.getType() <= 500) {
			viewHolder.goldTrade.setText(context.getString(R.string.str_minus_flag));
			viewHolder.goldTrade.setTextColor(context.getResources().getColor(R.color.mine_font_grey));
		} else {
			viewHolder.goldTrade.setText(context.getString(R.string.str_plus_flag));
			viewHolder.goldTrade.setTextColor(context.getResources().getColor(R.color.font_yanbi));
		}

		viewHolder.goldNum.setText(record.getGold() + "");

		// A non-blank charge message swaps the gold area for the charge-failed label; blank shows
		// the gold area.
		if (record.getCharge_msg().trim().toString().length() > 0) {
			viewHolder.chargeFailed.setVisibility(View.VISIBLE);
			viewHolder.goldLayout.setVisibility(View.GONE);
		} else {
			viewHolder.goldLayout.setVisibility(View.VISIBLE);
			viewHolder.chargeFailed.setVisibility(View.GONE);
		}
	}


	public class TradeRecordViewHolder extends RecyclerView.ViewHolder {

		TextView product;
		TextView tradeTime;
		TextView goldNum;
		TextView chargeFailed;
		TextView goldTrade;
		LinearLayout goldLayout;

		public TradeRecordViewHolder(View view) {
			super(view);
			product = (TextView) view.findViewById(R.id.tv_tradeProduct);
			goldTrade = (TextView) view.findViewById(R.id.tv_goldTrade);
			goldNum = (TextView) view.findViewById(R.id.tv_goldNum);
			chargeFailed = (TextView) view.findViewById(R.id.tv_charge_failed);
			tradeTime= (TextView) view.findViewById(R.id.tv_tradeTime);
			goldLayout = (LinearLayout) view.findViewById(R.id.ll_tradeGold);
		}
	}

}
