/*
 * Shares to Weibo once the share image has loaded. It scales the bitmap, attaches it to the
 * prepared message, and sends the request. The request goes straight to the installed Weibo app,
 * or otherwise through the SDK's web authorization flow with the saved token. Image loading that
 * starts, fails or is cancelled triggers nothing, so no share is sent in those cases.
 */
package com.zenvidor.hongyan.android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.share.AccessTokenKeeper;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

class WeiboShareImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ShareHelper        shareHelper;
    final Activity           activity;
    final WeiboMultiMessage  message;

    WeiboShareImageListener(ShareHelper shareHelper, Activity activity,
                            WeiboMultiMessage message) {
        this.shareHelper = shareHelper;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bmp) {
        // If scaling returns null, the app icon is used so the share still carries an image.
        Bitmap thumbBmp = BitmapUtils.scaleBitmap(bmp,
                320, 480);
        if (null == thumbBmp) {
            thumbBmp = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.hongyan_icon);
        }

        message.imageObject =
                shareHelper.createImageObject(thumbBmp);
        SendMultiMessageToWeiboRequest request = new
                SendMultiMessageToWeiboRequest();
        request.transaction = ShareHelper.appendTimestamp(null);
        request.multiMessage = message;

        // Only the direct send is used when the app is present, so the saved token matters only on
        // the path without the app.
        if (shareHelper.weiboShareApi.isWeiboAppInstalled()) {
            shareHelper.weiboShareApi.sendRequest(activity, request);
        } else {
            // Without the app, the SDK needs the app key, the redirect page and the requested
            // scopes to authorize through the web flow.
            AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"
            );
            Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
            // An empty token is passed when none is saved; WeiboAuthCallback then stores the token
            // that the authorization returns.
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }
            shareHelper.weiboShareApi.sendRequest(activity, request,
                    authInfo, token, new WeiboAuthCallback(
                            WeiboShareImageListener.this));
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
