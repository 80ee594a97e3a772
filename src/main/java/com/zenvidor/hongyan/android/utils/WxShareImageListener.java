/*
 * Shares a webpage message to WeChat once its thumbnail image has loaded. The bitmap is scaled,
 * encoded as the message's thumbnail bytes, and sent through the shared wxApi to either the
 * timeline or a chat. Load start, failure and cancellation do nothing, so no share is sent in
 * those cases.
 */
package com.zenvidor.hongyan.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

class WxShareImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final ShareHelper       shareHelper;
    final WXMediaMessage    message;
    final boolean           sceneTimeline;

    WxShareImageListener(ShareHelper shareHelper, WXMediaMessage message,
                         boolean sceneTimeline) {
        this.shareHelper = shareHelper;
        this.message = message;
        this.sceneTimeline = sceneTimeline;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bmp) {
        Bitmap thumbBmp = BitmapUtils.scaleBitmap(bmp,
                125, 125);
        // If scaling returns null, the app icon is used so the message always carries a thumbnail.
        if (null == thumbBmp) {
            thumbBmp = BitmapFactory.decodeResource(shareHelper.context
                    .getResources
                            (), R.drawable.hongyan_icon);
        }
        message.thumbData = BitmapUtils.bitmapToBytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareHelper.appendTimestamp("webpage");
        req.message = message;
        // When sceneTimeline is true the message is posted to the timeline; when it is false it
        // goes to a chat session.
        req.scene = sceneTimeline ? SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;
        boolean success = sfApplication.wxApi.sendReq(req);
        // A false return from sendReq is shown to the user as a share-failed toast.
        if (!success) {
            ToastUtils2.showText(shareHelper.context.getResources().getString(R
                    .string
                    .share_failed));
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
