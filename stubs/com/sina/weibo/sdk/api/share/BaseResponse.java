// Stand-in for the Weibo SDK's BaseResponse, written from the app's calls.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
}
