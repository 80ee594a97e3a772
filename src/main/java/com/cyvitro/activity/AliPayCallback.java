/*
 * Handles the reply to the Alipay payment request made by PayAliLoadActivity. A status of "0"
 * passes the returned code_url to the Alipay app. Any other status, or any exception, dismisses
 * the dialog, reports failure and finishes the activity. The awaitingResult flag it sets is what
 * makes the activity's next onResume start the result query.
 */
package com.cyvitro.activity;

import android.content.Intent;

import com.cyvitro.core.net.PayQueryCallback;

import org.json.JSONObject;

final class AliPayCallback implements PayQueryCallback {
    private PayAliLoadActivity activity;

    AliPayCallback(PayAliLoadActivity activity) {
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
        // Set before parsing, so onResume polls for the result.
        this.activity.awaitingResult = true;
        try {
            JSONObject object = new JSONObject(response);

            if ("0".equals(object.getString("status"))) {
                // Open the Alipay app's scan page with the returned code
                Intent intent = Intent.parseUri("alipays://platformapi/startapp?saId=10000007&qrcode=" + object.getString("code_url"),
                        Intent.URI_INTENT_SCHEME);
                // Clears any component or selector the parsed URI may carry, so the system
                // resolves the intent by its data among activities that accept the browsable
                // category.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // If no installed app handles the scheme, startActivity throws and the catch below
                // turns that into a failure.
                this.activity.startActivity(intent);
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
