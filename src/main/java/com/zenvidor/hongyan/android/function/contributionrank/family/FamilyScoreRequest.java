package com.zenvidor.hongyan.android.function.contributionrank.family;

import com.google.gson.Gson;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Families of a room ranked by score; the reply's "families" array, best first.
 */
public class FamilyScoreRequest extends BaseRequest<List<FamilyJoined>> {

    private String roomId;

    public FamilyScoreRequest(String roomId, ResponseListener<List<FamilyJoined>> listener) {
        super(ApiUrls.apiUrl("family/rank"), listener);
        this.roomId = roomId;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        // HashMap accepts a null roomId as the value.
        params.put("room_id", roomId);
        return params;
    }

    @Override
    public List<FamilyJoined> parseResponse(JSONObject json) throws JSONException, IllegalStateException {
        // optString gives an empty string when the key is missing, so the result is an empty list
        // rather than null.
        String families = json.optString("families");
        if (families.isEmpty()) {
            return new ArrayList<>();
        }
        // The array text is parsed again by Gson into FamilyJoined objects.
        return new Gson().fromJson(families, new FamilyScoreListType().getType());
    }
}
