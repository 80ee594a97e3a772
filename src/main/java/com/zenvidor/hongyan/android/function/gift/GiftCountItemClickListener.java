/*
 * Handles a pick in the gift-count popup list. The chosen row's count goes into the activity's
 * giftCount field and its count label, a send mode is derived from the row position, and the popup
 * closes.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class GiftCountItemClickListener implements AdapterView.OnItemClickListener {
    final SendGiftActivity activity;
    final GiftCountAdapter adapter;
    final PopupWindow popupWindow;

    GiftCountItemClickListener(SendGiftActivity sendGiftActivity, GiftCountAdapter adapter, PopupWindow popupWindow) {
        this.activity = sendGiftActivity;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GiftCountAdapter.GiftCountItem giftCountItem = this.adapter.getItem(position);
        this.activity.giftCount = giftCountItem.count;
        this.activity.giftCountText.setText(Integer.toString(giftCountItem.count));
        // Counts rows from the bottom: with 4 rows, position 0 gives 3 and position 3 gives 0.
        this.activity.sendMode = this.adapter.getCount() - position - 1;
        this.popupWindow.dismiss();
    }
}
