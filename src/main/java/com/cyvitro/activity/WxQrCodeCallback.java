/*
 * Handles the QR-code payment request reply for PayWxPubQrCodeActivity. On status "0" it starts
 * QrImageSaveTask with code_img_url. Any other status finishes the activity and reports failure. A
 * JSON error is only logged and leaves the screen open.
 */
package com.cyvitro.activity;

import com.cyvitro.core.net.PayQueryCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class WxQrCodeCallback implements PayQueryCallback {
    private PayWxPubQrCodeActivity activity;

    WxQrCodeCallback(PayWxPubQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onResult(String response) {
        try {
            JSONObject object = new JSONObject(response);

            if ("0".equals(object.getString("status"))) {
                String imageUrl = object.getString("code_img_url");
                new QrImageSaveTask(activity, (byte) 0).execute(new String[]{imageUrl});
                return;
            }

            activity.finish();
            activity.payFail();
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
