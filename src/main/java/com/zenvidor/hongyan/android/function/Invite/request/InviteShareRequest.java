/*
 * Request to mini/sharerecords, sent with no parameters, that builds an InviteShareBean from the
 * reply. The scalar fields are read with the strict getters, so a missing one throws JSONException
 * and no bean is returned. The three list fields are JSON array strings decoded by Gson through
 * the TypeToken subclasses DetailListType, MarqueeListType and RewardRulesListType.
 */
package com.zenvidor.hongyan.android.function.Invite.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.Invite.bean.InviteShareBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteShareRequest extends BaseRequest<InviteShareBean> {
    public InviteShareRequest(ResponseListener<InviteShareBean> responseListener) {
        super(ApiUrls.apiUrl("mini/sharerecords"), responseListener);
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

    @Override
    public InviteShareBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        InviteShareBean bean = new InviteShareBean();
        // The amounts arrive as doubles and are narrowed to float, so very large or finely
        // fractional values can lose precision.
        bean.setAll_reward((float) response.getDouble("all_reward"));
        bean.setShare_title(response.getString("share_title"));
        bean.setShare_img_src(response.getString("share_img_src"));
        bean.setAvailable_money((float) response.getDouble("available_money"));
        bean.setQq_qr_code(response.getString("qq_qr_code"));
        bean.setWx_qr_code(response.getString("wx_qr_code"));
        Gson gson = new Gson();
        // Detail alone is optional: a missing field reads as an empty list.
        List<InviteShareBean.DetailBean> detailList = gson.fromJson(response.optString("detail", "[]"), new DetailListType(this).getType());
        // Unlike detail, marquee and reward_rules are read with getString, so a missing field
        // throws JSONException.
        List<String> marqueeList = gson.fromJson(response.getString("marquee"), new MarqueeListType(this).getType());
        List<String> rewardRulesList=gson.fromJson(response.getString("reward_rules"),new RewardRulesListType(this).getType());
        bean.setDetail(detailList);
        bean.setMarquee(marqueeList);
        bean.setReward_rules(rewardRulesList);
        return bean;
    }
}
