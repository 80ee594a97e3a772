/*
 * Keeps only one gift selected across all grid pages of the gift pager.
 */
package com.zenvidor.hongyan.android.function.gift;

class GiftPagerSelectListener implements SendGiftActivity.OnGiftGridSelectedListener {

    final SendGiftActivity.GiftPagerAdapter adapter;

    GiftPagerSelectListener(SendGiftActivity.GiftPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onGridSelected(SendGiftActivity.GiftGridAdapter selected) {
        // Every page adapter except the one just picked has its selection cleared; a null adapter
        // map skips the loop.
        if (adapter.gridAdapters != null) {
            int size = adapter.gridAdapters.size();
            for (int i = 0; i < size; i++) {
                SendGiftActivity.GiftGridAdapter ga = adapter.gridAdapters.valueAt(i);
                if (ga != selected) {
                    ga.clearSelection();
                }
            }
        }
        // Both send buttons are enabled after any pick, even when there are no other pages.
        adapter.activity.giveButton.setEnabled(true);
        adapter.activity.imSendButton.setEnabled(true);
    }

}
