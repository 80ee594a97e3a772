/*
 * Receives the result of the Weibo authorization started when sharing without the Weibo app. On
 * completion it parses the returned Bundle into an access token and saves it through
 * AccessTokenKeeper, where WeiboShareImageListener reads it on later shares. Errors and
 * cancellation do nothing.
 */
package com.zenvidor.hongyan.android.utils;

import android.os.Bundle;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.share.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
    final WeiboShareImageListener shareListener;

    WeiboAuthCallback(WeiboShareImageListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken
                (values);
        AccessTokenKeeper.writeAccessToken(sfApplication.getAppContext(),
                accessToken);
    }

    @Override
    public void onWeiboException(WeiboException e) {

    }

    @Override
    public void onCancel() {

    }
}
