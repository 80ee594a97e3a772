/*
 * Forwards a click on a VideoAuthAdapter row to the adapter's OnItemClickListener, using the
 * position captured when the row was bound.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final VideoAuthAdapter adapter;
    final int position;

    ItemClickListener(VideoAuthAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        adapter.itemClickListener.onItemClick(v, position);
    }
}
