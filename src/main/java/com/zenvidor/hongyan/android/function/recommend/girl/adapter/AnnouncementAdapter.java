/*
 * Handler bound to a GuideDismissListener; message 1 sets its loadState back to 0 and redraws the
 * list, which turns the footer into the empty placeholder.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.os.Handler;
import android.os.Message;

	class AnnouncementAdapter extends Handler {

		final GuideDismissListener adapter;

		AnnouncementAdapter(GuideDismissListener adapter) {
			this.adapter = adapter;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				adapter.loadState = 0;
				adapter.notifyDataSetChanged();
			}
			super.handleMessage(msg);
		}
	}
