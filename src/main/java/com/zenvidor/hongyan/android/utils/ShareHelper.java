/*
 * Builds and sends share content to Weibo, QQ and WeChat from one CommonShareData. setShareData
 * must run first, because it fills the title, text, image URL and target URL fields that every
 * share method reads. Weibo and WeChat sharing preload the image and hand the prepared message to
 * a listener that carries on after loading. QQ sharing is sent directly with an image URL. Each
 * Weibo or QQ share call creates a fresh API object in a field, which the getters then return.
 */
package com.zenvidor.hongyan.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ThirdPartyKeys;
import com.zenvidor.hongyan.android.function.share.CommonShareData;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * 分享工具类
 */
public class ShareHelper {
    Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    IWeiboShareAPI weiboShareApi;
    private com.tencent.tauth.Tencent qqShareApi;
    private Activity activity;

    private String shareTitle;
    private String shareText;
    private String imageUrl;
    private String targetUrl;
    private CommonShareData shareData;

    /**
     * 创建文本对象
     */
    private TextObject createTextObject() {
        TextObject textObject = new TextObject();
        textObject.title = shareTitle;
        // Text and link are joined with no separator; for example, text "Join " and target
        // "a/p?code=5" give "Join a/p?code=5".
        textObject.text = shareText + targetUrl;
        return textObject;
    }

    public void setShareData(CommonShareData shareData) {
        this.shareData = shareData;
        shareTitle = shareData.getTitle();
        shareText = shareData.getText();
        imageUrl = shareData.getImageUrl();
        // The invite code from the app config is appended as a code query parameter, defaulting to
        // "0". For example, URL "a/p" with code 42 becomes "a/p?code=42".
        targetUrl = shareData.getUrl() + "?code=" + sfApplication.getInstance().appConfig.getString("invitecode", "0");
    }

    public IWeiboShareAPI getWeiboShareApi() {
        return weiboShareApi;
    }

    /**
     * Appends the current epoch milliseconds directly, with no separator. For example, "img" at
     * time T gives "imgT", and a null url yields just "T".
     */
    static String appendTimestamp(String url) {
        if (url == null)
            return String.valueOf(System.currentTimeMillis());
        url += System.currentTimeMillis();
        return url;
    }

    /**
     * 创建图片消息对象.
     *
     * @return 图片消息对象。
     */
    ImageObject createImageObject(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 分享到微博
     */
    public void shareToWeibo(final Activity activity) {
        // A new Weibo API object is created and registered on every call, replacing the one that
        // getWeiboShareApi returns.
        weiboShareApi = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        weiboShareApi.registerApp();

        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = createTextObject();
        //预加载图片，加载完成后再分享
        ImageLoaderHelper.getInstance().preloadImage(imageUrl, new WeiboShareImageListener(this, activity, weiboMessage));
    }

    /**
     * 分享到QQ
     */
    public void shareToQq(final Activity activity, com.tencent.tauth.IUiListener listener) {
        this.activity = activity;
        // A new Tencent instance is created per call and replaces the field read by getQqShareApi.
        qqShareApi = com.tencent.tauth.Tencent.createInstance(ThirdPartyKeys.qqAppId, context);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareText);
        params.putString("targetUrl", targetUrl);

        // A null or empty image URL falls back to a fixed default image address, so the image
        // parameter is always present.
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString("imageUrl", imageUrl);
        } else {
            params.putString("imageUrl", "http://img.example/logo.jpg?V2");
        }
        params.putString("appName", context.getString(R.string.app_name));
        qqShareApi.shareToQQ(activity, params, listener);
    }

    /**
     * 分享到微信
     */
    public void shareToWeChat(final boolean toTimeline, final Activity activity) {
        // Without the WeChat app installed, the user gets a bottom toast and nothing is shared.
        // wxApi is static on sfApplication and must be set up before this runs.
        if (!sfApplication.wxApi.isWXAppInstalled()) {
            ToastUtils.showBottomToastRes(R.string.first_install_wx);
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareText;

        // toTimeline is carried into the listener together with the message, to be used once the
        // image preload finishes.
        ImageLoaderHelper.getInstance().preloadImage(imageUrl, new WxShareImageListener(this, msg, toTimeline));
    }

    /**
     * 获取QQ分享实例
     */
    public com.tencent.tauth.Tencent getQqShareApi() {
        return qqShareApi;
    }
}
