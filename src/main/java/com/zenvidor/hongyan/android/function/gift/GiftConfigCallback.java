/*
 * Handles the gift-config JSON response for GiftManager. The "nums_config" string becomes the list
 * of GiftArrayBean counts, and the "list" string becomes the GiftBean catalogue. Each non-empty
 * section is saved on the manager under its own key, parsed with Gson and stored on the manager.
 * It is then handed once to whichever pending callback waits for it. An empty or absent section is
 * skipped entirely, so nothing is saved or delivered for it.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

class GiftConfigCallback implements BaseRequest.ResponseListener<JSONObject> {
    final GiftManager manager;

    GiftConfigCallback(GiftManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(JSONObject result) {
        String giftListStr = result.optString("list");
        String giftCountsStr = result.optString("nums_config");
        if (!TextUtils.isEmpty(giftCountsStr)) {
            this.manager.saveString("gift_array", giftCountsStr);
            // Gson reads the string as a JSON array, and the raw List cast relies on the element
            // type the token reports.
            List<GiftArrayBean> gifts = (List) new Gson().fromJson(giftCountsStr, new GiftArrayTypeToken(this).getType());
            this.manager.setGiftArrays(gifts);
            if (this.manager.pendingArraysCallback != null) {
                this.manager.pendingArraysCallback.onArraysLoaded(gifts);
                // The waiter is cleared after the call, so each registered arrays callback fires
                // at most once.
                this.manager.pendingArraysCallback = null;
            }
        }
        if (!TextUtils.isEmpty(giftListStr)) {
            this.manager.saveString("gift_all_list", giftListStr);
            List<GiftBean> gifts2 = (List) new Gson().fromJson(giftListStr, new GiftListTypeToken(this).getType());
            this.manager.setGiftList(gifts2);
            if (this.manager.pendingGiftsCallback != null) {
                this.manager.pendingGiftsCallback.onGiftsLoaded(gifts2);
                this.manager.pendingGiftsCallback = null;
            }
        }
    }

    @Override
    public void onError2(RequestError error) {
        // Only the gift-list waiter is dropped on error; pendingArraysCallback keeps its value.
        this.manager.pendingGiftsCallback = null;
    }
}
