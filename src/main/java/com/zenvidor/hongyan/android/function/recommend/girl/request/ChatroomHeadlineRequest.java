package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;

import java.util.List;

/**
 * The same as BroadcastMsgRequest but on a different endpoint, with its own time preference.
 */
public class ChatroomHeadlineRequest extends BroadcastMsgRequest {
    public ChatroomHeadlineRequest(ResponseListener<List<BroadcastMsg>> responseListener) {
        this(responseListener, ApiUrls.apiUrl("chatroom_headline_news"));
    }

    public ChatroomHeadlineRequest(ResponseListener<List<BroadcastMsg>> responseListener, String url) {
        super(responseListener, url);
        timeKey = "headline_msg_time";
    }
}
