// Stand-in for the SwiftPass pay plugin, written from the app's calls. There is no pay service
// behind it: the request is accepted and nothing is paid.
package com.swiftfintech.pay.activity;

import android.app.Activity;

import com.swiftfintech.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
    }
}
