/*
 * Loads the video-authenticated list from the "beauty_auth_video" endpoint and maps each entry of
 * its "list" array by hand into a VideoAuthenticateGirlBean, copying nickname, header URL, uid and
 * video cover URL.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.VideoAuthenticateGirlBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoAuthGirlRequest extends BaseRequest<List<VideoAuthenticateGirlBean>> {
    /**
     * Reused across parses: it is cleared and refilled each time and the same instance is
     * returned, so a result a caller kept from an earlier parse changes on the next one.
     */
    List<VideoAuthenticateGirlBean> videoGirls = new ArrayList<>();

    public VideoAuthGirlRequest(ResponseListener<List<VideoAuthenticateGirlBean>> responseListener) {
        super(ApiUrls.apiUrl("beauty_auth_video"), responseListener);
    }

    @Override
    public List<VideoAuthenticateGirlBean> parseResponse(JSONObject response) throws JSONException, IllegalStateException {

        String result = response.optString("list");
        // The "list" value is read as a string and parsed again into an array.
        JSONArray lists = new JSONArray(result);
        videoGirls.clear();
        for (int i = 0; i < lists.length(); i++) {
            VideoAuthenticateGirlBean videoBean = new VideoAuthenticateGirlBean();
            // Missing keys take org.json's opt defaults instead of throwing, but an element that
            // is not an object throws from getJSONObject.
            JSONObject item = lists.getJSONObject(i);
            String nickname = item.optString("nickname");
            String header = item.optString("header_url");
            int uid = item.optInt("beauty_uid");
            String video_cover_url = item.optString("video_cover_url");
            videoBean.setNickname(nickname);
            videoBean.setHeader(header);
            videoBean.setUid(uid);
            videoBean.setVideo_cover_url(video_cover_url);
            videoGirls.add(videoBean);
        }

        return videoGirls;
    }

    @Override
    public Map<String, String> buildParams() {
        // No parameters are built; null is returned instead of a map.
        return null;
    }
}
