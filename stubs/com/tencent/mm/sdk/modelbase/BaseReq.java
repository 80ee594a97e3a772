// Stand-in for the WeChat SDK's BaseReq (old com.tencent.mm.sdk API), written from the app's calls.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
