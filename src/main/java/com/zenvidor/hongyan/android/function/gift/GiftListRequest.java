/*
 * Fetches the gift ids for one scene from the sendgiftlist_v2 endpoint. It caches the raw id
 * string through GiftManager under a key for that scene, then parses the string into an int array.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftListRequest extends BaseRequest<int[]> {

    /**
     * Sent as the scene parameter, and also used to choose the cache key.
     */
    private int scene;

    public GiftListRequest(int scene, ResponseListener<int[]> listener) {
        super(ApiUrls.apiUrl("sendgiftlist_v2"), listener);
        this.scene = scene;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("scene", Integer.toString(scene));
        return mParams;
    }

    @Override
    public int[] parseResponse(JSONObject data)
            throws JSONException, IllegalStateException {
        // optString gives an empty string when gift_ids is missing, and then nothing is cached.
        String result = data.optString("gift_ids");
        if (!TextUtils.isEmpty(result)) {
            // Only scenes 0, 1, 9 and 11 have a cache key; other scenes are fetched but not
            // stored.
            if (scene == 0) {
                GiftManager.getInstance().saveString(
                        "gift_send_list_LIVE", result);
            } else if (scene == 1) {
                GiftManager.getInstance().saveString(
                        "gift_send_list_im", result);
            } else if (scene == 11) {
                GiftManager.getInstance()
                        .saveString("gift_send_list_chatroom", result);
            } else if (scene == 9) {
                GiftManager.getInstance().saveString(
                        "gift_send_list_chatroom_normal", result);
            }
        }
        // Parsing runs whether or not the string was cached, so "[3,7,12]" becomes {3, 7, 12}; the
        // TypeToken subclass tells Gson the target type is int[].
        return new Gson().fromJson(result, new IntArrayTypeToken(this).getType());
    }

}
