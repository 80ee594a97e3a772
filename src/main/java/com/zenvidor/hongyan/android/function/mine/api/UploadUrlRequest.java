/*
 * Asks the server for an upload address. buildParams sends the uid, key and job name given at
 * construction, and parseResponse returns the response's url field as the result.
 */
package com.zenvidor.hongyan.android.function.mine.api;

import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取上传地址
 */

public class UploadUrlRequest extends BaseRequest<String> {

    private String uid;
    private String key;
    private String jobName;

    public UploadUrlRequest(String url, String uid, String key, String jobName, ResponseListener<String> listener) {
        super(url, listener);
        this.uid = uid;
        this.key = key;
        this.jobName = jobName;
    }

    @Override
    public String parseResponse(JSONObject rspObj) throws JSONException, IllegalStateException {
        // optString gives an empty string, not null, when url is missing, so an empty result means
        // no address came back.
        return rspObj.optString("url");
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("key", key);
        // The job name is sent under the key job_name.
        params.put("job_name", jobName);
        return params;
    }
}
