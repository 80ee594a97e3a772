/*
 * Parses the voice chat tag response for the chat square fragment. It reads the tags JSON array
 * into typed beans and passes them, along with the default tag id, to the fragment.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatTagBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class ChatSquareTagCallback implements BaseRequest.ResponseListener<JSONObject> {

    final ChatSquareFragment fragment;

    ChatSquareTagCallback(ChatSquareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject rsp) {
        // A null response is skipped, so the fragment keeps whatever tags it already has.
        if (rsp != null) {
            Gson gson = new Gson();
            // The tags field is read as a JSON string and decoded by Gson, using the token
            // subclass to keep the List element type.
            List<VoiceChatTagBean> tags = gson.fromJson(rsp.optString("tags"), new VoiceChatTagListToken(this).getType());
            // optInt gives 0 when default_tag_id is missing or not a number.
            fragment.setTags(tags, rsp.optInt("default_tag_id"));
        }
    }

    @Override
    public void onError2(RequestError requestError) {
        ToastUtils.showToast(requestError.getMessage());
    }
}
