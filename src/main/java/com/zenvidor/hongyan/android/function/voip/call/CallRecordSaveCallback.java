/*
 * Handles the server's reply to uploadCallInfo. Success deletes the stored row for the channel and
 * forwards the response to the static listener. Failure reissues the manager's currentRequest
 * until three attempts fail, then keeps the record locally and forwards the error.
 */
package com.zenvidor.hongyan.android.function.voip.call;

import com.zenvidor.hongyan.android.db.CountCallback;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class CallRecordSaveCallback implements BaseRequest.ResponseListener<JSONObject> {

    final CallRecordManager manager;
    final CallInfoBean callInfo;

    CallRecordSaveCallback(CallRecordManager manager, CallInfoBean callInfo) {
        this.manager = manager;
        this.callInfo = callInfo;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // The row is keyed by channel id, so a record saved earlier by saveLocalRecord is removed
        // once the server accepts it.
        DbManager.getInstance(CallRecordManager.appContext).deleteCallInfo(String.valueOf(callInfo.getChannel_id()), (CountCallback) null);
        if (CallRecordManager.chargingManager != null) {
            CallRecordManager.chargingManager.onUploadSuccess(object);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // Shares the manager's counter, which uploadCallInfo resets to 0 before the first attempt.
        manager.retryCount++;
        if (manager.retryCount < 3) {
            manager.currentRequest.get2();
        } else {
            //上传不成功，直接保存本地
            DbManager.getInstance(CallRecordManager.appContext).updateCallInfo(callInfo, null);
            // The listener hears about failure only once, after the final attempt, never on the
            // intermediate retries.
            if (CallRecordManager.chargingManager != null) {
                CallRecordManager.chargingManager.onUploadError(error);
            }
        }
    }

}
