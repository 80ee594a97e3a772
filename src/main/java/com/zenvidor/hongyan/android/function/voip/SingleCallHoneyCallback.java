/*
 * Handles the upload of a single call's record. On success it reads the "honey" integer, reports
 * the call end with it and the scene, peer and room ids, and then finishes the call activity,
 * except for a quick-match call with negative honey. An upload error finishes the activity at
 * once.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONObject;

class SingleCallHoneyCallback implements CallRecordManager.UploadCallback {
    final SingleCallActivity activity;
    final int sceneId;
    final int peerId;
    final int roomId;

    SingleCallHoneyCallback(SingleCallActivity activity, int sceneId, int peerId, int roomId) {
        this.activity = activity;
        this.sceneId = sceneId;
        this.peerId = peerId;
        this.roomId = roomId;
    }

    @Override
    public void onUploadSuccess(JSONObject response) {
        // A null response neither reports nor finishes, so the activity stays open.
        if (response != null) {
            // optInt yields 0 when the key is missing, so a quick-match call without honey still
            // finishes.
            int honey = response.optInt("honey");
            activity.reportEndCall(honey, sceneId, peerId, roomId);
            if (activity.voipBean.getSource() != CallSource.QUICK_MATCH.getValue()) {
                activity.finish();
            } else if (activity.voipBean.getSource() == CallSource.QUICK_MATCH.getValue() && honey >= 0) {
                activity.finish();
            }
        }
    }

    @Override
    public void onUploadError(RequestError error) {
        activity.finish();
    }
}
