// Stand-in for the Weibo SDK's AuthInfo (app key, redirect URL, scope), written from the app's calls.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
