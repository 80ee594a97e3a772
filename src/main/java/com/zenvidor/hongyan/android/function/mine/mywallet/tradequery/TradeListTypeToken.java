/*
 * Captures the generic type List<TradeRecordBean> as a subclass, so Gson can turn the trade list
 * JSON into typed records.
 */
package com.zenvidor.hongyan.android.function.mine.mywallet.tradequery;

import com.zenvidor.hongyan.android.function.mine.bean.TradeRecordBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TradeListTypeToken extends TypeToken<List<TradeRecordBean>> {
	final TradeQueryActivity activity;

	TradeListTypeToken(TradeQueryActivity activity) {
		this.activity = activity;
	}
}
