/*
 * Loads the user's own info for one family. The family id goes out as family_id, and the whole
 * reply is mapped by Gson onto FamilyMineInfo. Call setParams first. parseResponse then copies the
 * request's family id and chat room id onto the result, so the result carries the values the
 * caller supplied whatever the reply holds.
 */
package com.zenvidor.hongyan.android.function.family.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


public class EmblemRequest extends BaseRequest<FamilyMineInfo> {

    private int familyId;
    private String chatRoomId;

    public EmblemRequest(ResponseListener<FamilyMineInfo> listener) {
        super(ApiUrls.apiUrl("family/emblem"), listener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("family_id", familyId + "");
        return params;
    }

    public EmblemRequest setParams(int familyId, String chatRoomId) {
        this.familyId = familyId;
        this.chatRoomId = chatRoomId;
        return this;
    }

    @Override
    public FamilyMineInfo parseResponse(JSONObject json)
            throws JSONException, IllegalStateException {

        // Maps the top-level reply object rather than a nested field, so FamilyMineInfo's fields
        // must match the top-level keys.
        FamilyMineInfo result = new Gson().fromJson(json.toString(), new FamilyMineTypeToken(this).getType());
        result.setFamily_id(familyId);
        result.setChat_room_id(chatRoomId);
        return result;
    }
}
