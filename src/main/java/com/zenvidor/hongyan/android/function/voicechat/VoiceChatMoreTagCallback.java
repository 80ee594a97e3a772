/*
 * Parses the tag response for the tag list activity. It decodes the tags JSON array into typed
 * beans with Gson and appends them to the activity's pager adapter, which adds one page per tag.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatTagBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class VoiceChatMoreTagCallback implements BaseRequest.ResponseListener<JSONObject> {

    final VoiceChatMoreActivity activity;

    VoiceChatMoreTagCallback(VoiceChatMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rsp) {
        // A null response is skipped, so no pages are added.
        if (rsp != null) {
            Gson gson = new Gson();
            // The token subclass keeps the List element type, so Gson builds tag beans instead of
            // plain maps.
            List<VoiceChatTagBean> tags = gson.fromJson(rsp.optString("tags"), new VoiceChatMoreTagListToken(this).getType());
            activity.pagerAdapter.setTags(tags);
        }
    }

    @Override
    public void onError2(RequestError requestError) {
        // Failures only show the error message as a toast, so the pager stays as it is.
        ToastUtils.showToast(requestError.getMessage());
    }
}
