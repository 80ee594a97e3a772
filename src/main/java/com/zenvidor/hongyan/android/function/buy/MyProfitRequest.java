/*
 * Loads a paged list of profit entries and adds each page to one result object. Each call to
 * createResponseListener moves to the next page, and it posts only when no request is loading and
 * lastPage is still above page. parseResponse then updates lastPage from the reply and appends the
 * entries.
 */
package com.zenvidor.hongyan.android.function.buy;

import com.zenvidor.hongyan.android.function.buy.bean.MyProfitChildItemBean;
import com.zenvidor.hongyan.android.function.buy.bean.MyProfitSingleItemBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProfitRequest extends BaseRequest<MyProfitChildItemBean> {
    /**
     * Shared across pages, so every response returns the same object holding all pages loaded so
     * far.
     */
    private MyProfitChildItemBean result = new MyProfitChildItemBean();
    private int page = 0;
    /**
     * Starts at 2, so the first call, which posts page 1, passes the check.
     */
    private int lastPage = 2;

    public MyProfitRequest(String url, ResponseListener<MyProfitChildItemBean> listener) {
        super(url, listener);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        return params;
    }

    public boolean createErrorListener() {
        // True while more pages remain; for example, with a last_page of 3, pages 1, 2 and 3 are
        // posted and the fourth call does nothing.
        return lastPage > page;
    }

    public void createResponseListener() {
        if (isLoading()) {
            return;
        }
        if (createErrorListener()) {
            // page is raised before posting, so buildParams sends the new number.
            index = 1;
            page++;
            super.post();
        }
    }

    @Override
    public MyProfitChildItemBean parseResponse(JSONObject response) throws JSONException, IllegalStateException {
        JSONObject jsonObject = response.optJSONObject("page");
        if (jsonObject != null && jsonObject.has("list")) {
            if (jsonObject.has("last_page")) {
                // getInt throws JSONException if last_page is not a number.
                lastPage = jsonObject.getInt("last_page");
            }

            // The list is read as text and then parsed again into a JSONArray.
            JSONArray array = new JSONArray(jsonObject.optString("list"));
            List<MyProfitSingleItemBean> temp2 = new ArrayList<MyProfitSingleItemBean>();
            JSONObject temp3;
            MyProfitSingleItemBean temp4;
            for (int i = 0; i < array.length(); i++) {
                temp3 = array.getJSONObject(i);

                temp4 = new MyProfitSingleItemBean();
                // Gift name and time fill the left side, and nickname and sum_gold the right.
                temp4.setLeftTopStr(temp3.optString("gift_name"));
                temp4.setLeftBottomStr(temp3.optString("time"));

                temp4.setRightBottomStr(temp3.optString("nickname"));
                temp4.setRightTopStr(temp3.optString("sum_gold"));
                temp2.add(temp4);
            }
            result.addDatasSingleItemBeanList(temp2);
        }
        return result;
    }

}
