/*
 * Relays the result of the request started by BadgeManager.loadMembers. A success is wrapped in a
 * FamilyJoinEvent and a failure in an IndexedPair tagged 0, and both are posted on the application
 * event bus.
 */
package com.zenvidor.hongyan.android.function.family;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoin;
import com.zenvidor.hongyan.android.function.family.pair.FamilyJoinEvent;
import com.zenvidor.hongyan.android.function.family.pair.IndexedPair;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class JoinCallback implements BaseRequest.ResponseListener<FamilyJoin> {

    final BadgeManager manager;

    JoinCallback(BadgeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(FamilyJoin familyJoin) {
        sfApplication.postEvent(new FamilyJoinEvent(familyJoin));
    }

    @Override
    public void onError2(RequestError error) {
        // Index 0 separates these failures from dropout failures (1) and wear failures (2).
        sfApplication.postEvent(new IndexedPair(0, error));
    }
}
