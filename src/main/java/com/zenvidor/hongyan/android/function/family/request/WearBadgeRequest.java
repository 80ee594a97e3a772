/*
 * Requests a change of the worn badge. The caller supplies the badge worn now and the badge to
 * wear. buildParams sends the current badge's family id. parseResponse builds a WearingBadge from
 * the reply's family_id, family_name and level, and the event pairs the requested new badge with
 * that reply badge.
 */
package com.zenvidor.hongyan.android.function.family.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.family.bean.FamilyMineInfo;
import com.zenvidor.hongyan.android.function.family.pair.BadgeWearEvent;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


public class WearBadgeRequest extends BaseRequest<BadgeWearEvent> {

  private FamilyMineInfo.WearingBadge currentBadge;
  private FamilyMineInfo.WearingBadge newBadge;

  public WearBadgeRequest(ResponseListener<BadgeWearEvent> listener) {
    super(ApiUrls.apiUrl("family/wear"), listener);
  }

  @Override
  public Map<String, String> buildParams() {
    Map<String, String> params = new HashMap<>();
    // A null current badge sends family_id 0.
    params.put("family_id", (currentBadge != null ? currentBadge.getFamily_id() : 0) + "");
    return params;
  }

  public WearBadgeRequest setBadges(FamilyMineInfo.WearingBadge currentBadge,
      FamilyMineInfo.WearingBadge newBadge) {
    this.currentBadge = currentBadge;
    this.newBadge = newBadge;
    return this;
  }

  @Override
  public BadgeWearEvent parseResponse(JSONObject json)
      throws JSONException, IllegalStateException {
    FamilyMineInfo.WearingBadge badge = new FamilyMineInfo.WearingBadge();
    // optInt and optString fall back to 0 and an empty string when a key is missing, so a sparse
    // reply still yields a badge object.
    badge.setFamily_id(json.optInt("family_id"));
    badge.setFamily_name(json.optString("family_name"));
    badge.setLevel(json.optInt("level"));
    return new BadgeWearEvent(newBadge, badge);
  }
}
