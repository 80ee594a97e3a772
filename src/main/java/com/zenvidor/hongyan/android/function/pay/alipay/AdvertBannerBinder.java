package com.zenvidor.hongyan.android.function.pay.alipay;

import android.text.TextUtils;

/**
 * Reads the fields of the payment SDK's result string, which has the form
 * "resultStatus={9000};memo={...};result={...}". A missing field reads as "".
 */
class AdvertBannerBinder {
    private String resultStatus = "";
    private String result = "";

    AdvertBannerBinder(String rawResult) {
        // Null or empty input leaves both fields as "".
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested first. It also starts with "result", so the other order
            // would store its value as the result. Parts such as memo match neither and are
            // skipped.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // A part not wrapped as key={...} reads as "". For example, "resultStatus={9000}" gives
        // "9000".
        if (!part.startsWith(prefix) || !part.endsWith("}")) {
            return "";
        }
        return part.substring(prefix.length(), part.length() - 1);
    }

    String getResultStatus() {
        return resultStatus;
    }

    String getResult() {
        return result;
    }
}
