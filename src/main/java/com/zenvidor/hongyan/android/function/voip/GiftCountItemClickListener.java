/*
 * Handles a tap in the gift-count popup list. It copies the chosen count into the activity's
 * giftCount field and giftCountText label, stores the matching giftIndex, and then dismisses the
 * popup, so the next queued send uses these values.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zenvidor.hongyan.android.function.gift.GiftCountAdapter;

class GiftCountItemClickListener implements AdapterView.OnItemClickListener {
    final VoipSendGiftActivity activity;
    final GiftCountAdapter adapter;
    final PopupWindow window;

    GiftCountItemClickListener(VoipSendGiftActivity activity, GiftCountAdapter adapter,
                               PopupWindow window) {
        this.activity = activity;
        this.adapter = adapter;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GiftCountAdapter.GiftCountItem item = adapter.getItem(position);
        activity.giftCount = item.count;
        activity.giftCountText.setText(Integer.toString(item.count));
        // 倒序索引
        activity.giftIndex = adapter.getCount() - position - 1;
        window.dismiss();
    }
}
