/*
 * Requests the user/indexroom endpoint with no parameters and turns the "rooms" field of the
 * response into a list of RecommendRoomBean with Gson.
 */
package com.zenvidor.hongyan.android.function.recommend.room;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendRoomLoader extends BaseRequest<List<RecommendRoomBean>> {

	public RecommendRoomLoader(ResponseListener<List<RecommendRoomBean>> listener) {
		super(ApiUrls.apiUrl("user/indexroom"), listener);
	}

	@Override
	public List<RecommendRoomBean> parseResponse(JSONObject json) throws JSONException, IllegalStateException {
		// optString returns an empty string when the key is absent, so a missing field yields an
		// empty list rather than an exception; an array value is read as its JSON text and parsed
		// again by Gson.
		String rooms = json.optString("rooms");
		if (rooms!=null&&rooms.length()>0){
			// The TypeToken subclass supplies the generic List<RecommendRoomBean> type, which a
			// plain class literal cannot carry.
			return new Gson().fromJson(rooms, new RoomListTypeToken(this).getType());
		}
		return new ArrayList<>();
	}

	@Override
	public Map<String, String> buildParams() {
		return null;
	}
}
