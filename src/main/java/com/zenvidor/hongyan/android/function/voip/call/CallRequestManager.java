/*
 * Sends a call signal string for a channel to a user through VoipSendRequest. The reply and any
 * error are discarded by NoOpJsonCallback.
 */
package com.zenvidor.hongyan.android.function.voip.call;

import com.zenvidor.hongyan.android.function.voip.request.VoipSendRequest;

public class CallRequestManager {

    private static CallRequestManager instance;

    public static CallRequestManager getInstance() {
        if (instance == null) {
            instance = new CallRequestManager();
        }
        return instance;
    }

    public void sendSignal(String userId, String signal, int channelId) {
        VoipSendRequest request = new VoipSendRequest(userId, signal, channelId, new NoOpJsonCallback(this));
        request.get2();
    }
}
