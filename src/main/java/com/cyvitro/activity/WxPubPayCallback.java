/*
 * Handles the payment request reply for PayWxPubActivity. On status "0" the code_url is parsed as
 * an intent URI and started. Any other status, or any exception, dismisses the dialog, reports
 * failure and finishes the activity.
 */
package com.cyvitro.activity;

import android.content.Intent;

import com.cyvitro.core.net.PayQueryCallback;

import org.json.JSONObject;

final class WxPubPayCallback implements PayQueryCallback {
    private PayWxPubActivity activity;

    WxPubPayCallback(PayWxPubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError() {
        this.activity.removeDialog();
        this.activity.payFail();
        this.activity.finish();
    }

    @Override
    public final void onResult(String response) {
        // Set before parsing, so a later resume polls for the result.
        this.activity.awaitingResult = true;
        try {
            JSONObject object = new JSONObject(response);

            if ("0".equals(object.getString("status"))) {
                // code_url must be a full intent-scheme URI; parse errors and a missing key both
                // fall through to the catch.
                Intent intent = Intent.parseUri(object.getString("code_url"), Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Removes any explicit target carried by the URI, so the system picks among
                // browsable activities that match its data.
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
                return;
            }

            activity.removeDialog();
            activity.payFail();
            activity.finish();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            activity.removeDialog();
            activity.payFail();
            activity.finish();
            return;
        }
    }
}
