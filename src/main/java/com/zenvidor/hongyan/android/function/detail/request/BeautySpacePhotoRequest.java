/*
 * Requests one page of a user's photos from the beautyspacephotoV2 endpoint, sending paging, user
 * id and a comment flag as string parameters, and returns the response JSONObject unchanged to the
 * listener.
 */
package com.zenvidor.hongyan.android.function.detail.request;

import com.zenvidor.hongyan.android.common.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public class BeautySpacePhotoRequest extends BaseRequest {
    private String beautyUid;
    private int page;
    private int pageSize;
    private int withComment;

    /**
     * The argument order is pageSize before page, the reverse of the field order; swapping them at
     * a call site asks for the wrong page without any error.
     */
    public BeautySpacePhotoRequest(String beautyUid, int pageSize, int page, int withComment, ResponseListener<JSONObject> listener) {
        super(ApiUrls.apiUrl("beautyspacephotoV2"), listener);
        this.beautyUid = beautyUid;
        this.page = page;
        this.pageSize = pageSize;
        this.withComment = withComment;
    }

    @Override
    public Object parseResponse(JSONObject jsonObject) throws JSONException, IllegalStateException {
        toResult(jsonObject);
        return jsonObject;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap();
        params.put("pagesize", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));
        params.put("beauty_uid", beautyUid);
        // withComment is sent as its decimal text, for example 1 becomes "1"; the code puts no
        // range on it.
        params.put("with_comment", String.valueOf(withComment));
        return params;
    }


    public JSONObject toResult(JSONObject obj) throws JSONException, IllegalStateException {
        return obj;
    }
}
