/*
 * Handles the payment request reply for PayWxPubH5Activity. On status "0" the code_url itself is
 * parsed as an intent URI and launched. Any other status, or any exception, dismisses the dialog,
 * reports failure and finishes the activity.
 */
package com.cyvitro.activity;

import android.content.Intent;

import com.cyvitro.core.net.PayQueryCallback;

import org.json.JSONObject;

final class H5PayCallback2 implements PayQueryCallback {
    private PayWxPubH5Activity activity;

    H5PayCallback2(PayWxPubH5Activity activity) {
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
                // Here the whole code_url is the target URI, with no prefix added; a malformed
                // value throws URISyntaxException into the catch.
                Intent intent = Intent.parseUri(object.getString("code_url"), Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Drops any explicit component or selector named in the URI, so only browsable
                // activities matching its data can receive it.
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
                return;
            }

            this.activity.removeDialog();
            this.activity.payFail();
            this.activity.finish();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.removeDialog();
            this.activity.payFail();
            this.activity.finish();
            return;
        }
    }
}
