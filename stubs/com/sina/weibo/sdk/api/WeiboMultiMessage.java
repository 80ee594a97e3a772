// Stand-in for the Weibo SDK's WeiboMultiMessage, written from the app's calls.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
