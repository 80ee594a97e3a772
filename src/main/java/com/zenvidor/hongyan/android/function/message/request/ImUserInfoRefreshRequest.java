/*
 * Refreshes cached chat user info for a list of ids from publicimshotinfo, and can raise a
 * notification with the fresh info. For each id, parseResponse builds a UserInfo from the nickname
 * and header, pushes it into the RongIM user cache, and then notifies for whichever of message or
 * pushMessage was set before. No result reaches a listener: EmptyRequestListener is used and the
 * return value is null.
 */
package com.zenvidor.hongyan.android.function.message.request;

import android.content.Context;
import android.net.Uri;

import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.PushNotifier;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.PushNotificationMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImUserInfoRefreshRequest extends BaseRequest<String> {

    private List<String> ids;
    private Context context;
    private Message message;
    private PushNotificationMessage pushMessage;

    public ImUserInfoRefreshRequest(List<String> ids, Context context) {
        super(ApiUrls.apiUrl("publicimshotinfo"), new EmptyRequestListener());
        this.ids = ids;
        this.context = context;
        generateToken();
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i <ids.size(); i++) {
            params.put("ids["+i+"]",ids.get(i));
        }
        return params;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setPushMessage(PushNotificationMessage pushMessage) {
        this.pushMessage = pushMessage;
    }

    @Override
    public String parseResponse(JSONObject response) {
        try {
            for (int i = 0; i < ids.size(); i++) {
                String id=ids.get(i);
                // An id missing from the reply makes getJSONObject throw. The catch below then
                // skips every later id, while the earlier ones stay refreshed.
                JSONObject infoJson = response.getJSONObject(id);
                // A missing nickname or header comes back as an empty string, not null.
                String name = infoJson.optString("nickname");
                String img = infoJson.optString("header");
                UserInfo info = new UserInfo(id, name, Uri.parse(img));
                RongIM.getInstance().refreshUserInfoCache(info);
                // If both were set, message wins, because this branch clears pushMessage so the
                // next check fails. Whichever one remains set notifies once for each id in the
                // loop.
                if (message != null) {
                    pushMessage = null;
                    PushNotifier.getInstance(context).notifyMessage(message, info);
                }
                if (pushMessage != null) {
                    message = null;
                    PushNotifier.getInstance(context).notifyPushMessage(pushMessage, info);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }


}
