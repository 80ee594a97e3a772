/*
 * Fetches the details of one red envelope from room/redpacket/detail and builds a
 * GetRedEnvelopeDetailBean by hand. The constructor takes only the listener, so setParams must be
 * called before the request goes out; otherwise room_id and red_packet_id are sent as "0".
 * Top-level fields are read one by one, and the detail array is handed to Gson.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import com.zenvidor.hongyan.android.function.voicechat.bean.GetRedEnvelopeDetailBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class RedEnvelopeDetailRequest extends BaseRequest<GetRedEnvelopeDetailBean> {

    private int roomId;
    private int redPacketId;

    public RedEnvelopeDetailRequest(ResponseListener<GetRedEnvelopeDetailBean> listener) {
        super(ApiUrls.apiUrl("room/redpacket/detail"), listener);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public RedEnvelopeDetailRequest setParams(int roomId, int redID) {
        this.roomId = roomId;
        this.redPacketId = redID;
        return this;
    }


    @Override
    public GetRedEnvelopeDetailBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        GetRedEnvelopeDetailBean detailBean = new GetRedEnvelopeDetailBean();
        // getInt and getString throw JSONException when a key is missing, so all six top-level
        // fields are required.
        detailBean.setUid(response.getInt("uid"));
        detailBean.setNickname(response.getString("nickname"));
        detailBean.setAvatar(response.getString("avatar"));
        detailBean.setTime(response.getInt("time"));
        detailBean.setTotal_money(response.getInt("total_money"));
        detailBean.setRemaining_money(response.getInt("remaining_money"));

        Gson gson = new Gson();
        // optString turns the detail array into its JSON text, or into "" when the key is absent;
        // for "" Gson returns null, leaving the bean's detail list null.
        List<GetRedEnvelopeDetailBean.RedEnvelope> list = gson.fromJson(response.optString("detail"), new RedEnvelopeListTypeToken(this).getType());

        detailBean.setDetail(list);

        return detailBean;
    }


    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", "" + roomId);
        params.put("red_packet_id", "" + redPacketId);
        return params;
    }
}
