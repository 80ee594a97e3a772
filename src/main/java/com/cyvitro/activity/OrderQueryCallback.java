package com.cyvitro.activity;

import com.cyvitro.core.config.PayConfig;
import com.cyvitro.core.net.PayQueryCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the order query reply: a paid order sets the shared pay status that the polling reads.
 * Anything else leaves the status unknown, so polling ends as unpaid.
 */
final class OrderQueryCallback implements PayQueryCallback {
    private PayBaseActivity activity;

    OrderQueryCallback(PayBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed query changes nothing, so the pay status stays as the polling last saw it.
     */
    @Override
    public final void onError() {
    }

    @Override
    public final void onResult(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // Both must hold. A missing trade_state reads as an empty string and fails the test.
            if ("0".equals(object.getString("status")) && "SUCCESS".equals(object.optString("trade_state"))) {
                PayConfig.payStatus = 1;
            }
        } catch (JSONException e) {
            // A missing status field or an unparsable body ends here, and the pay status is left
            // unchanged.
            e.printStackTrace();
        }
    }
}
