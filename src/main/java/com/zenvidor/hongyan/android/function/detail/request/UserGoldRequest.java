/*
 * Queries the usergold endpoint with no parameters and reports the user's gold balance as an
 * Integer.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import com.zenvidor.hongyan.android.common.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

/**
 * 请求用户金币api
 */
public class UserGoldRequest extends BaseRequest<Integer> {

  public UserGoldRequest(ResponseListener<Integer> listener) {
    super(ApiUrls.apiUrl("usergold"), listener);
  }

  @Override
  public Map<String, String> buildParams() {
    return new HashMap();
  }

  @Override
  public Integer parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
    // optInt gives 0 when gold is missing or not numeric, so a zero balance and a missing field
    // look the same to the listener.
    return jsonObject.optInt("gold");
  }
}
