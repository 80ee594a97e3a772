/*
 * Builds the request that leaves a family. setFamilyId stores the id, buildParams sends it as
 * family_id, and parseResponse ignores the reply body and wraps that same id in a BadgeEvent. Call
 * setFamilyId before the request is built, or family_id goes out as 0.
 */
package com.zenvidor.hongyan.android.function.family.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.family.pair.BadgeEvent;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


public class DropoutRequest extends BaseRequest<BadgeEvent> {

  private int familyId;

  public DropoutRequest(ResponseListener<BadgeEvent> listener) {
    super(ApiUrls.apiUrl("family/dropout"), listener);
  }

  @Override
  public Map<String, String> buildParams() {
    Map<String, String> params = new HashMap<>();
    params.put("family_id", familyId + "");
    return params;
  }

  public DropoutRequest setFamilyId(int familyId) {
    this.familyId = familyId;
    return this;
  }

  @Override
  public BadgeEvent parseResponse(JSONObject json)
      throws JSONException, IllegalStateException {
    return new BadgeEvent(familyId);
  }
}
