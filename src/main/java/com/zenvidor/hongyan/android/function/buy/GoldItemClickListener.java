/*
 * Forwards a tap on a gold-coin row to the adapter's listener, with the position captured at bind
 * time, then highlights that row.
 */
package com.zenvidor.hongyan.android.function.buy;

import android.view.View;

class GoldItemClickListener implements View.OnClickListener {
    final GoldCoinAdapter adapter;
    final int position;

    GoldItemClickListener(GoldCoinAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onItemClick(v, position);
        adapter.selectIndex(position);
    }
}
