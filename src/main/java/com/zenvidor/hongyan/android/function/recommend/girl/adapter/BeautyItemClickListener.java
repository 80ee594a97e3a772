/*
 * Click listener for one bean row that passes the clicked view and the bean index captured at bind
 * time to the adapter's itemClickListener.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.view.View;

class BeautyItemClickListener implements View.OnClickListener {
    final BeautyAdapter adapter;
    final int position;

    BeautyItemClickListener(BeautyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.itemClickListener.onItemClick(v, position);
    }
}
