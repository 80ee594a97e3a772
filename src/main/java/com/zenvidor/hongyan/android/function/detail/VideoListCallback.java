/*
 * Parses one page of head video items from the response and hands each item to the activity's
 * detailManager. The activity then gets the page's last_page value to handle further paging.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.view.View;

import com.zenvidor.hongyan.android.function.detail.bean.HeadVideoUrlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoListCallback implements BaseRequest.ResponseListener<JSONObject> {
    final GirlDetailActivity activity;

    VideoListCallback(GirlDetailActivity detail) {
        this.activity = detail;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        activity.loadingView.setVisibility(View.GONE);
        // Without a page object nothing else happens beyond hiding the loading view.
        JSONObject page = obj.optJSONObject("page");
        if (page != null) {
            JSONArray list = page.optJSONArray("list");
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    HeadVideoUrlBean bean = new HeadVideoUrlBean();
                    bean.setmType(list.optJSONObject(i).optInt("type"));
                    bean.setmId(list.optJSONObject(i).optInt("id"));

                    // The source URL and the "lit" value both come from the nested src object;
                    // without it the bean carries only type and id.
                    JSONObject src = list.optJSONObject(i).optJSONObject("src");
                    if (src != null) {
                        bean.setmUrl(src.optString("source"));
                        bean.setmList(src.optString("lit"));
                    }
                    activity.detailManager.updateHeadVideo(bean);
                }

                // A missing last_page reads as 0 through optInt.
                int lastPage = page.optInt("last_page");
                activity.loadNextPage(lastPage);
            } else {
                // A page with no list calls buildHeadVideoList with null instead of loadNextPage.
                activity.buildHeadVideoList(null);
            }
        }
    }

    @Override
    public void onError2(RequestError error) {
        // An error only hides the loading view, and no items are added.
        activity.loadingView.setVisibility(View.GONE);
    }
}
