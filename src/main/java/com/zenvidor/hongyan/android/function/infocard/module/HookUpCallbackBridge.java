/*
 * Forwards the gold balance result to the requester's callback, which is the module itself in the
 * shown wiring. It does so only while the requester's weakly held context is still alive; once
 * that context is collected, both success and error replies are dropped without effect.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class HookUpCallbackBridge implements BaseRequest.ResponseListener<Integer> {
    final HookUpModule.HookUpRequester requester;
    final HookUpModule module;

    HookUpCallbackBridge(HookUpModule.HookUpRequester requester, HookUpModule module) {
        this.requester = requester;
        this.module = module;
    }

    @Override
    public void onSuccess(Integer response) {
        if (requester.contextRef.get() != null){
            requester.callback.onSuccess(response);
        }
    }

    @Override
    public void onError2(RequestError error) {
        if (requester.contextRef.get() != null){
            requester.callback.onError2(error);
        }
    }
}
