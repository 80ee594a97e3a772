/*
 * Request for a room's online users, sent to the "room/users" API path, with the response listener
 * and tag passed unchanged to OnlineUserBaseRequest.
 */
package com.zenvidor.hongyan.android.function.onlineuser;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class OnlineUserRequest extends OnlineUserBaseRequest {

    public OnlineUserRequest(BaseRequest.ResponseListener<OnlineUserBean> responseListener, String tag) {
        super(ApiUrls.apiUrl("room/users"), responseListener, tag);
    }
}
