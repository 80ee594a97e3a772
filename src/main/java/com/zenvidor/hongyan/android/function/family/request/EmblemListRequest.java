/*
 * Fetches the families the user has joined. It sends no parameters and reads the reply's families
 * field with Gson into a list of FamilyJoined, using FamilyListTypeToken to carry the generic list
 * type.
 */
package com.zenvidor.hongyan.android.function.family.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


public class EmblemListRequest extends BaseRequest<List<FamilyJoined>> {

    public EmblemListRequest(ResponseListener<List<FamilyJoined>> listener) {
        super(ApiUrls.apiUrl("family/emblemlist"), listener);
    }

    @Override
    public List<FamilyJoined> parseResponse(JSONObject json)
            throws JSONException, IllegalStateException {
        // The token subclass keeps the FamilyJoined element type past erasure; a plain List class
        // would leave Gson building generic maps.
        List<FamilyJoined> families = new Gson().fromJson(json.optString("families"), new FamilyListTypeToken(this).getType());
        return families;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}
