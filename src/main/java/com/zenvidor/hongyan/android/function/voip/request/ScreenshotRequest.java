/*
 * Sends video screenshot metadata to qiniu/videobackimg as plain form parameters and maps the
 * whole JSON reply onto a ScreenshotRequestBean. Unlike the call and billing requests, nothing is
 * encrypted, and the constructor does not call generateToken.
 */
package com.zenvidor.hongyan.android.function.voip.request;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.function.voip.bean.ScreenshotRequestBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Function:</b> 视频截图
 *
 */
public class ScreenshotRequest extends BaseRequest<ScreenshotRequestBean> {

    private String toUid;
    private int channelId;
    private int channelTime;
    private int sequence;

    //视频类型
    private int videoType;
    /**
     * videoType comes first in the argument list but is stored and sent last.
     */
    public ScreenshotRequest(int videoType, String toUid, int channelId, int channelTime, int sequence, ResponseListener<ScreenshotRequestBean> requestListener) {
        super(ApiUrls.apiUrl("qiniu/videobackimg"), requestListener);
        this.toUid = toUid;
        this.channelId = channelId;
        this.channelTime = channelTime;
        this.sequence = sequence;
        this.videoType = videoType;
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("to_uid", toUid);
        // Numeric fields become decimal strings by concatenation; for example, channelId 42
        // becomes "42".
        params.put("channel_id", channelId + "");
        params.put("channel_time", channelTime + "");
        params.put("", sequence + "");
        params.put("video_type", videoType + "");

        return params;
    }

    @Override
    public ScreenshotRequestBean parseResponse(JSONObject response) throws JSONException,
            IllegalStateException {
        Gson gson = new Gson();
        // Unlike the billing requests, a null response is not checked and throws
        // NullPointerException at toString.
        return gson.fromJson(response.toString(), ScreenshotRequestBean.class);
    }
}
