/*
 * Fetches a short user profile from common_user_shortinfo, sending the uid and beauty_uid given at
 * construction. On reply, it first copies the svip integer into the account info held by
 * AccountManager. It then maps the whole JSON onto the nested CommonUserShortInfo with Gson, so
 * svip ends up both in shared account state and in the returned bean. Bean field names must match
 * the reply keys exactly for Gson to fill them.
 */
package com.zenvidor.hongyan.android.common.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUserShortInfoRequest extends BaseRequest<CommonUserShortInfoRequest.CommonUserShortInfo> {

    private String uid;
    private String beautyUid;
    /**
     * Values are stored as given and sent only when buildParams runs; a null uid or beautyUid goes
     * into the HashMap as a null value.
     */
    public CommonUserShortInfoRequest(String uid, String beautyUid, ResponseListener<CommonUserShortInfo> l) {
        super(ApiUrls.apiUrl("common_user_shortinfo"), l);
        this.uid = uid;
        this.beautyUid = beautyUid;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("beauty_uid", beautyUid);
        return params;
    }

    @Override
    public CommonUserShortInfo parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        // optInt yields 0 when svip is absent or cannot be read as a number, and that 0 still
        // overwrites the account's svip. This step runs before Gson parsing, so if parsing later
        // throws, the account has already been updated.
        int svip = response.optInt("svip");
        AccountManager.getInstance().getAccountInfo().setSvip(svip);
        // A new Gson is made on every parse; the JSONObject is turned back into text and read
        // again into CommonUserShortInfo.
        Gson gson = new Gson();
        return gson.fromJson(response.toString(), CommonUserShortInfo.class);
    }

    /**
     * Inner class tied to an enclosing request. car_id and id_card reuse UserBean.Auth, while
     * qinmi_data and u_ext hold nested objects from the same reply.
     */
    public class CommonUserShortInfo implements IBean{
        private String header;
        private String nickname;
        private String uid;
        private int level;
        private int exp;
        private int attent_num;
        private int user_fans_num;
        private int honey_level;
        private int if_attend;
        private int is_others_in_myblacklist;
        /**
         * Mirrors the svip value that parseResponse has already pushed into AccountManager.
         */
        private int svip;
        private ExtInfo u_ext;
        private UserBean.Auth car_id;
        private UserBean.Auth id_card;

        private QinmiData qinmi_data;

        public int getAttent_num() {
            return attent_num;
        }

        public UserBean.Auth getCar_id() {
            return car_id;
        }

        public int getExp() {
            return exp;
        }

        public String getHeader() {
            return header;
        }

        public int getHoney_level() {
            return honey_level;
        }

        public UserBean.Auth getId_card() {
            return id_card;
        }

        public int getIf_attend() {
            return if_attend;
        }

        public int getIs_others_in_myblacklist() {
            return is_others_in_myblacklist;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public QinmiData getQinmi_data() {
            return qinmi_data;
        }

        public int getSvip() {
            return svip;
        }

        public ExtInfo getU_ext() {
            return u_ext;
        }

        public String getUid() {
            return uid;
        }

        public int getUser_fans_num() {
            return user_fans_num;
        }

        public void setAttent_num(int attent_num) {
            this.attent_num = attent_num;
        }

        public void setCar_id(UserBean.Auth car_id) {
            this.car_id = car_id;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setHoney_level(int honey_level) {
            this.honey_level = honey_level;
        }

        public void setId_card(UserBean.Auth id_card) {
            this.id_card = id_card;
        }

        public void setIf_attend(int if_attend) {
            this.if_attend = if_attend;
        }

        public void setIs_others_in_myblacklist(int is_others_in_myblacklist) {
            this.is_others_in_myblacklist = is_others_in_myblacklist;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setQinmi_data(QinmiData qinmi_data) {
            this.qinmi_data = qinmi_data;
        }

        public void setSvip(int svip) {
            this.svip = svip;
        }

        public void setU_ext(ExtInfo u_ext) {
            this.u_ext = u_ext;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_fans_num(int user_fans_num) {
            this.user_fans_num = user_fans_num;
        }
    }

}
