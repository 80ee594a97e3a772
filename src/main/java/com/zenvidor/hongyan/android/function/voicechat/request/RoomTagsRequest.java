/*
 * Requests the room tag list from room/tags with no parameters and passes the JSON reply straight
 * through.
 */
package com.zenvidor.hongyan.android.function.voicechat.request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class RoomTagsRequest extends BaseRequest<JSONObject> {


    public RoomTagsRequest(ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("room/tags"), listener);
    }

    @Override
    public JSONObject parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        if(response !=null){
            return response;
        }
        return null;
    }

    /**
     * No parameters are needed, so null is returned instead of a map.
     */
    @Override
    public Map<String, String> buildParams() {
        return null;
    }
}
