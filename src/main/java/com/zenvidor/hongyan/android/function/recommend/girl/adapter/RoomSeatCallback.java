/*
 * Throttled click handler for girl cards: when the clicked view's tag is a GirlBean, as
 * GuideDismissListener sets on bind, it opens that girl's detail screen by uid string; other tags
 * are ignored.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;

	/**
	 * onClickListener for girl item.
	 */
	class RoomSeatCallback extends ThrottledClickListener {

		final GuideDismissListener adapter;

		RoomSeatCallback(GuideDismissListener adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onThrottledClick(View v) {
			if (v.getTag() instanceof GirlBean) {
				GirlBean mGirlBean = (GirlBean) v.getTag();
				GirlDetailActivity.start(v.getContext(), mGirlBean.getUidStr());
			}
		}
	}
