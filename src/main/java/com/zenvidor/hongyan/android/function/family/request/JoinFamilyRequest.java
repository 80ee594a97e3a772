/*
 * Sends a request to join a family, naming the family and the inviting user, and turns the reply
 * into a FamilyJoin with Gson. Call setParams before sending; an inviter of 0 is sent as it is.
 * The currentFamilyId passed in is not sent. It is written onto the parsed result instead, so the
 * listener gets back the value the caller held when it sent the request.
 */
package com.zenvidor.hongyan.android.function.family.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoin;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


public class JoinFamilyRequest extends BaseRequest<FamilyJoin> {

    private int familyId;
    private int invitedBy;
    private int currentFamilyId;

    public JoinFamilyRequest(ResponseListener<FamilyJoin> listener) {
        super(ApiUrls.apiUrl("family/join"), listener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("family_id", familyId + "");
        params.put("invited_by", invitedBy + "");
        return params;
    }

    public JoinFamilyRequest setParams(int familyId, int invitedBy,
                                       int currentFamilyId) {
        this.familyId = familyId;
        this.invitedBy = invitedBy;
        this.currentFamilyId = currentFamilyId;
        return this;
    }

    @Override
    public FamilyJoin parseResponse(JSONObject json)
            throws JSONException, IllegalStateException {
        FamilyJoin result = new Gson().fromJson(json.toString(), new FamilyJoinTypeToken(this).getType());
        // Overwrites whatever Gson filled for this field with the value given to setParams.
        result.setCurrentFamilyId(currentFamilyId);
        return result;
    }
}
