/*
 * Sends a gift to a user through the sendgift_v2 endpoint and turns the reply into a GiftBean
 * describing what was sent. setParams must be called with a SendGiftActivity.GiftSendTask before
 * the request runs, since buildParams and parseResponse both read the fields it fills. The
 * quantity is looked up in the shared GiftCountAdapter table at the chosen position. In scene 1
 * the reply is also read as a GiftUpgradeBean, which may be broadcast as an application event.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.gift.GiftArrayBean;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.GiftCountAdapter;
import com.zenvidor.hongyan.android.function.gift.SendGiftActivity;
import com.zenvidor.hongyan.android.function.message.bean.GiftUpgradeBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class GiftSendRequest extends BaseRequest<GiftBean> {
    private String beautyUid;
    private int giftArrayPos;
    private GiftBean gift;
    private int giftId;
    private int lianNum;
    private SendGiftActivity.GiftSendTask params;
    private int relateId;
    private int sceneType;
    private String targetNickName;

    public GiftSendRequest(ResponseListener<GiftBean> listener) {
        super(ApiUrls.apiUrl("sendgift_v2"), listener);
        // Runs once, when the request is constructed, before any parameters have been set.
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        // A count of one at giftArrayPos is sent as num_type 0. Any other count sends the index
        // stored in that GiftArrayBean, so the server receives a table index rather than the raw
        // quantity.
        if (GiftCountAdapter.getGiftNumAt(this.giftArrayPos) == 1) {
            params.put("num_type", Integer.toString(0));
        } else {
            params.put("num_type", Integer.toString(((GiftArrayBean) GiftCountAdapter.getGiftCounts().get(this.giftArrayPos)).getIndex()));
        }
        params.put("gift_id", Integer.toString(this.giftId));
        params.put("beauty_uid", this.beautyUid);
        params.put("scene", Integer.toString(this.sceneType));
        params.put("relate_id", Integer.toString(this.relateId));
        params.put("lian_num", Integer.toString(this.lianNum));
        return params;
    }

    public void setParams(SendGiftActivity.GiftSendTask params) {
        this.params = params;
        // The task's field names differ from what they feed: sceneMode becomes the count-table
        // position, and tag becomes the target nickname.
        this.beautyUid = this.params.girlId;
        this.giftArrayPos = this.params.sceneMode;
        this.gift = this.params.gift;
        // The task's gift must be non-null, because its id is read here straight away.
        this.giftId = this.gift.getId();
        this.sceneType = this.params.sendType;
        this.relateId = this.params.relateId;
        this.targetNickName = this.params.tag;
        this.lianNum = this.params.comboCount;
    }

    @Override
    public GiftBean parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        GiftUpgradeBean upgradeBean = null;
        // Only scene type 1 parses the reply as a GiftUpgradeBean. In every other scene
        // upgradeBean stays null, and the honey and upgrade fields below are skipped.
        if (this.sceneType == 1) {
            GiftUpgradeBean upgradeBeans = new Gson().fromJson(jsonObject.toString(), GiftUpgradeBean.class);
            upgradeBean = upgradeBeans;
            // The event is posted only when the nested upgrade object carries a current level
            // name. An upgrade block without a name is still copied into the bean below but is not
            // broadcast.
            if (upgradeBean != null && upgradeBean.getQinmi_upgrade_gift() != null && upgradeBean.getQinmi_upgrade_gift().getCurrent_qinmi_level_name() != null) {
                sfApplication.postEvent(upgradeBeans);
            }
        }
        // The result starts as a copy of the sent gift; reply fields and request values are then
        // laid over it.
        GiftBean bean = new GiftBean(this.gift);
        if (upgradeBean != null) {
            bean.setHoney(String.valueOf(upgradeBean.getHoney()));
            bean.setQinmi_upgrade_gift(upgradeBean.getQinmi_upgrade_gift());
        }
        if (!TextUtils.isEmpty(this.targetNickName)) {
            bean.setRelateBeautyNickName(this.targetNickName);
        }
        // Checking has first means a missing key keeps the copied gift's value instead of
        // overwriting it with optInt's 0 or optString's empty string.
        if (jsonObject.has("is_burst")) {
            bean.setIs_burst(jsonObject.optInt("is_burst"));
        }
        if (jsonObject.has("svg")) {
            bean.setSvg(jsonObject.optString("svg"));
        }
        // Both count and gift_array take the quantity from the table, so a position holding 10
        // sets both to 10, not to the num_type index sent in buildParams.
        bean.setCount(GiftCountAdapter.getGiftNumAt(this.giftArrayPos));
        bean.setGift_array(GiftCountAdapter.getGiftNumAt(this.giftArrayPos));
        bean.setTargetId(this.beautyUid);
        bean.setLian(this.lianNum);
        if (this.params != null) {
            bean.setTargetAvatar(this.params.tagValue);
            bean.setSend_gift_scene(this.params.sendType);
        }
        return bean;
    }
}
