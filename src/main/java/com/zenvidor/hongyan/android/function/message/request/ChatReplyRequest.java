/*
 * Sends a chat reply to user/chatreply. The constructor's uid goes out as beauty_uid, the content
 * as content_str, and the numeric contentType as its decimal string. parseResponse returns null,
 * so no value comes back from the reply.
 */
package com.zenvidor.hongyan.android.function.message.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatReplyRequest extends BaseRequest<String> {

    private String uid;
    private String content;
    private int contentType;

    public ChatReplyRequest(String uid, int contentType, String content,ResponseListener<String> listener) {
        super(ApiUrls.apiUrl("user/chatreply"), listener);
        this.uid = uid;
        this.contentType = contentType;
        this.content = content;

    }

    @Override
    public Map<String, String> buildParams() {
        Map<String,String> params = new HashMap<>();
        params.put("beauty_uid",uid);
        params.put("content_str",content);
        // For example, a contentType of 3 is posted as "3", and a negative value keeps its minus
        // sign.
        params.put("content_type",String.valueOf(contentType));
        return params;
    }

    @Override
    public String parseResponse(JSONObject response) throws JSONException, IllegalStateException {

        return null;
    }
}
