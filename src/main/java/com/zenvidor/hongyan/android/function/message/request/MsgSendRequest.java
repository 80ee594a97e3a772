/*
 * Sends a chat message to msgsend as one encrypted parameter. buildParams serializes the
 * MessageSendBean with Gson and logs the plain JSON under the zpt tag. It then encrypts the JSON
 * with CsrfEncryptor, using the request token joined to a fixed suffix as the key, and posts the
 * result as jsonstring. The reply is mapped by Gson onto MsgSendBean.
 */
package com.zenvidor.hongyan.android.function.message.request;

import android.util.Log;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.message.bean.MessageSendBean;
import com.zenvidor.hongyan.android.function.message.bean.MsgSendBean;
import com.zenvidor.hongyan.android.utils.security.crypto.CsrfEncryptor;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgSendRequest extends BaseRequest<MsgSendBean> {

    private MessageSendBean sendBean;

    public MsgSendRequest(MessageSendBean sendBean, ResponseListener<MsgSendBean> listener) {
        super(ApiUrls.apiUrl("msgsend"), listener);
        this.sendBean = sendBean;
        // The token is generated here, before buildParams reads it through getToken() to build the
        // encryption key.
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Gson gson = new Gson();
        String json = gson.toJson(sendBean).toString();
        Log.i("zpt", "json is:" + json);
        Map<String, String> params = new HashMap<>();
        String crypt = CsrfEncryptor.encrypt(json, this.getToken() + "<key-suffix>");
        params.put("jsonstring", crypt);
        return params;
    }

    @Override
    public MsgSendBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        Gson gson = new Gson();
        MsgSendBean msgSendBean = gson.fromJson(response.toString(), MsgSendBean.class);
        return msgSendBean;
    }
}
