/*
 * Handles the server's reply to a CallRecordUploader re-upload. On success it deletes the stored
 * row for that channel. On failure it reissues the uploader's own request until three attempts
 * have been made; after that the record stays in the database for a later uploadUnsentRecords
 * pass.
 */
package com.zenvidor.hongyan.android.function.voip.call;

import com.zenvidor.hongyan.android.db.CountCallback;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class CallRecordRetryCallback implements BaseRequest.ResponseListener<JSONObject> {
    final CallRecordManager.CallRecordUploader uploader;
    final CallInfoBean callInfo;

    CallRecordRetryCallback(CallRecordManager.CallRecordUploader uploader, CallInfoBean callInfo) {
        this.uploader = uploader;
        this.callInfo = callInfo;
    }

    @Override
    public void onSuccess(JSONObject object) {
        DbManager.getInstance(CallRecordManager.appContext).deleteCallInfo(String.valueOf(callInfo.getChannel_id()), (CountCallback) null);

    }

    @Override
    public void onError2(RequestError error) {
        // Counter lives on the uploader, so each stored record has its own limit: counts 1 and 2
        // retry, and 3 ends the attempts.
        uploader.retryCount++;
        if (uploader.retryCount < 3) {
            uploader.request.get2();
        }
    }

}
