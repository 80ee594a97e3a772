/*
 * Receives the loaded count arrays for one GiftCountAdapter. A non-empty list is stored in the
 * adapter's static giftCounts and added as rows in reverse order, last entry first. Null or empty
 * input changes nothing.
 */
package com.zenvidor.hongyan.android.function.gift;

import java.util.List;

class GiftCountArraysListener implements GiftManager.GiftArrayCallback {
    final GiftCountAdapter countAdapter;

    GiftCountArraysListener(GiftCountAdapter adapter) {
        this.countAdapter = adapter;
    }

    @Override
    public void onArraysLoaded(List<GiftArrayBean> arrays) {
        if (arrays != null && arrays.size() > 0) {
            GiftCountAdapter.giftCounts = arrays;
            for (int i = arrays.size() - 1; i >= 0; i--) {
                this.countAdapter.addItem(new GiftCountAdapter.GiftCountItem(arrays.get(i).getNum(), arrays.get(i).getName()));
            }
        }
    }
}
