/*
 * Sends the periodic charging request for the current call and holds the latest result for it.
 * requestCharging stores the call parameters and posts a ChargingRequest. ChargingCallback then
 * writes insufficientFlag and gold back here and calls errorListener, which must be set beforehand
 * to hear any result.
 */
package com.zenvidor.hongyan.android.function.voip.call;

import com.zenvidor.hongyan.android.function.voip.request.ChargingRequest;
import com.zenvidor.hongyan.android.log.AppLogger;

public class ChargingManager {

    private static ChargingManager instance;
    private int callType;
    private int peerId;
    private long startTime;
    private long requestId;
    /**
     * Written only by ChargingCallback from a matching reply; 1 means the balance is insufficient.
     */
    int insufficientFlag;
    int chargeTime;
    int gold = 0;
    ChargingErrorListener errorListener;

    public static ChargingManager getInstance() {
        if (instance == null) {
            instance = new ChargingManager();
        }
        return instance;
    }

    public void setErrorListener(ChargingErrorListener l) {
        AppLogger.debug("hhq", "setCharingErrorListner mErrorListener:" + l);
        errorListener = l;
    }

    public void requestCharging(int callType, int peerId, int result, long startTime, long reqId) {
        this.callType = callType;
        this.peerId = peerId;
        this.chargeTime = result;
        this.startTime = startTime;
        this.requestId = reqId;
        // reqId is handed to the callback so that only a reply carrying the same id updates the
        // state.
        ChargingRequest chargingRequest = new ChargingRequest(callType, peerId, result, startTime, reqId, new ChargingCallback(this, reqId));
        chargingRequest.postWithRetry(8 * 1000, 2);
    }


    /**
     * Last gold value from an accepted reply; 0 until the first one arrives.
     */
    public int getGold() {
        return gold;
    }

    public interface ChargingErrorListener {
        void onChargingResult(int errorFlag, String msg);
    }
}
