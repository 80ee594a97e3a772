/*
 * Handles the reply of BadgeManager.wearBadge. A success shows a toast that depends on whether a
 * badge was put on or taken off and then posts the event on the application bus; a failure is
 * posted as an IndexedPair tagged 2.
 */
package com.zenvidor.hongyan.android.function.family;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.family.pair.BadgeWearEvent;
import com.zenvidor.hongyan.android.function.family.pair.IndexedPair;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class WearBadgeCallback implements BaseRequest.ResponseListener<BadgeWearEvent> {

    final BadgeManager manager;

    WearBadgeCallback(BadgeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(BadgeWearEvent wearEvent) {
        // A new badge with family id 0 means no badge is worn now, so the reply counts as a
        // removal, and any non-zero id counts as wearing.
        if (wearEvent.getNewBadge().getFamily_id() != 0) {
            // success wear
            ToastUtils.showToast(ResourceUtils.getString2(R.string.family_badge_wear));
        } else {
            // success remove
            ToastUtils.showToast(ResourceUtils.getString2(R.string.family_badge_remove));
        }
        sfApplication.postEvent(wearEvent);
    }

    @Override
    public void onError2(RequestError error) {
        sfApplication.postEvent(new IndexedPair(2, error));
    }
}
