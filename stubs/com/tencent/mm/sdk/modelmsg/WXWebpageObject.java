// Stand-in for the WeChat SDK's WXWebpageObject, written from the app's calls.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
