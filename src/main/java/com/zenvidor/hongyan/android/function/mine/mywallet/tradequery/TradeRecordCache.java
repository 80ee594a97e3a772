/*
 * Holds the trade records shared by the activity and the adapter, as a lazily created singleton.
 * addRecords appends whole pages and ignores a null list. clearRecords drops the list and the
 * instance together.
 */
package com.zenvidor.hongyan.android.function.mine.mywallet.tradequery;

import android.content.Context;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.mine.bean.TradeRecordBean;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordCache {

	private Context context;
	private List<TradeRecordBean> records;
	private static TradeRecordCache instance;

	private TradeRecordCache() {
		this.context = sfApplication.getAppContext();
		if(records == null) {
			records = new ArrayList<TradeRecordBean>();
		}
	}

	public synchronized static TradeRecordCache getInstance() {

		if (instance == null) {
			instance = new TradeRecordCache();
		}

		return instance;
	}

	/**
	 * 添加记录
	 */
	public void addRecords(List<TradeRecordBean> list) {

		if(list == null) return;

		if(records == null) {
			records = new ArrayList<TradeRecordBean>();
		}

		records.addAll(list);
	}

	public List<TradeRecordBean> getRecords() {
		return records;
	}

	public void clearRecords() {
		if(records != null) {
			// With the instance dropped too, the next getInstance call builds a new cache whose
			// list starts empty, so getRecords is not null afterwards.
			records = null;
		}

		if(instance != null) {
			instance = null;
		}

	}

}
