/*
 * Builds the activity's gift list from the ids GiftManager delivers, keeping only the gifts
 * GiftManager reports as available, and refreshes the grid unless that lookup returns null.
 */
package com.zenvidor.hongyan.android.function.gift;

class GiftIdsLoadedListener implements GiftManager.GiftIdsCallback {

    final SendGiftActivity activity;

    GiftIdsLoadedListener(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdsLoaded(int[] giftIDs) {
        activity.giftList = GiftManager.getInstance().getAvailableGifts(giftIDs);
        if (activity.giftList != null) {
            activity.setGiftList(activity.giftList);
        }
    }

}
