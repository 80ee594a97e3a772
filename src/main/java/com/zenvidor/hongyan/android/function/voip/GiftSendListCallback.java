package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.GiftManager;

import java.util.List;

/**
 * Shows the gifts of the scene's send list once their ids are known.
 */
class GiftSendListCallback implements GiftManager.GiftIdsCallback {
    final VoipSendGiftActivity activity;

    GiftSendListCallback(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIdsLoaded(int[] giftIDs) {
        List<GiftBean> gifts = GiftManager.getInstance().getAvailableGifts(giftIDs);
        // A null list shows nothing. The finishing check keeps a late callback away from a closing
        // screen.
        if (gifts != null && !activity.isFinishing()) {
            activity.showGifts(gifts);
        }
    }
}
