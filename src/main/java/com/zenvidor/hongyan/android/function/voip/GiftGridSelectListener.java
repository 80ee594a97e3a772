package com.zenvidor.hongyan.android.function.voip;

/**
 * Keeps one selection across all pages: clears the other pages' selection and enables sending.
 */
class GiftGridSelectListener implements VoipSendGiftActivity.GiftSelectListener {
    final VoipSendGiftActivity activity;
    final VoipSendGiftActivity.GiftPagerAdapter adapter;

    GiftGridSelectListener(VoipSendGiftActivity activity, VoipSendGiftActivity.GiftPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onGiftSelected(VoipSendGiftActivity.GiftGridAdapter selected) {
        // With a null map nothing is cleared. Otherwise every grid in the map except the selected
        // one loses its selection.
        if (adapter.cellAdapters != null) {
            for (int i = 0; i < adapter.cellAdapters.size(); i++) {
                VoipSendGiftActivity.GiftGridAdapter grid = adapter.cellAdapters.valueAt(i);
                if (grid != selected) {
                    grid.clearSelection();
                }
            }
        }
        // Both send buttons are enabled on any selection. The balance is only checked when a send
        // button is clicked.
        activity.giveButton.setEnabled(true);
        activity.imSendButton.setEnabled(true);
    }
}
