/*
 * No-op response listener used by VoiceChatManager.exitRoom for the quit-room request, so both the
 * success and the error replies are ignored.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

final class EmptyJsonCallback implements BaseRequest.ResponseListener<JSONObject> {

    @Override
    public void onSuccess(JSONObject jsonObject) {

    }

    @Override
    public void onError2(RequestError error) {

    }
}
