/*
 * Relays the result of the request started by BadgeManager.loadFamily. A successful BadgeEvent is
 * posted unchanged on the application event bus, and a failure is posted as an IndexedPair tagged
 * 1.
 */
package com.zenvidor.hongyan.android.function.family;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.family.pair.BadgeEvent;
import com.zenvidor.hongyan.android.function.family.pair.IndexedPair;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class BadgeCallback implements BaseRequest.ResponseListener<BadgeEvent> {

    final BadgeManager manager;

    BadgeCallback(BadgeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(BadgeEvent badgeEvent) {
        sfApplication.postEvent(badgeEvent);
    }

    @Override
    public void onError2(RequestError error) {
        // Index 1 marks this request's failures, while JoinCallback uses 0 and WearBadgeCallback
        // uses 2, so one subscriber can tell the three apart.
        sfApplication.postEvent(new IndexedPair(1, error));
    }
}
