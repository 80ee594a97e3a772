// Stand-in for the Weibo SDK's IWeiboHandler, written from the app's calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
