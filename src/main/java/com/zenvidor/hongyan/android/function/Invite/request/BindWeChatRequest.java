/*
 * Request to user/has_mp that sends no parameters and turns the reply into a BindWeChatBean. The
 * code comes over as a string, is_apply becomes a boolean, and msg comes from the text BaseRequest
 * passes to onMessage.
 */
package com.zenvidor.hongyan.android.function.Invite.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.Invite.bean.BindWeChatBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindWeChatRequest extends BaseRequest<BindWeChatBean> {
    public BindWeChatRequest(ResponseListener<BindWeChatBean> responseListener) {
        super(ApiUrls.apiUrl("user/has_mp"), responseListener);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

    @Override
    public void onMessage(String msg) {
        // parseResponse reads this field, so the text reaches the bean only if onMessage was
        // called before parsing.
        message = msg;
    }

    @Override
    public BindWeChatBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        BindWeChatBean bean = new BindWeChatBean();
        bean.setCode(response.optString("code"));
        // Any value other than 1 means false, including a missing field, which optInt reads as 0.
        bean.setIs_apply(response.optInt("is_apply") == 1);
        if (message != null) {
            bean.setMsg(message);
        } else {
            // An empty string is stored instead of null when no message arrived, so the bean's msg
            // is never null.
            bean.setMsg("");
        }
        return bean;
    }

    private String message;

}
