package com.zenvidor.hongyan.android.function.voip.call;

import static org.junit.Assert.assertEquals;

import com.zenvidor.hongyan.android.function.voip.CallEndReason;

import org.junit.Test;

public class CallRecordCodesTest {

    /** Each way a call ends is reported to the backend under its own code; shared codes and the
     *  reasons with no code (0) as the backend expects them. */
    @Test
    public void endReasonsMapToBackendCodes() {
        // The order follows CallEndReason.values(), so adding or reordering a reason changes this
        // string, and every entry ends in a space. Codes 8 and 18 are each shared by two reasons,
        // and two reasons give 0.
        String expected = "UNKNOWN=0 CANCEL=14 REJECT=10 HANGUP=6 BUSY_LINE=16 NO_RESPONSE=12 NETWORK_ERROR=8 "
                + "REMOTE_CANCEL=13 REMOTE_REJECT=9 REMOTE_HANGUP=5 REMOTE_BUSY_LINE=15 REMOTE_NO_RESPONSE=11 "
                + "REMOTE_ENGINE_UNSUPPORTED=18 REMOTE_NETWORK_ERROR=8 HANGUP_SYSTEM=7 FORCE_CLOSE=17 CANNOT_CONN=0 "
                + "REMOTE_OFFLINE=18 CHARGING_FAILURE=19 INSUFFICIENT_BALANCE=20 QUICK_MATCH_NO_RESPONSE=22 ";
        StringBuilder actual = new StringBuilder();
        CallRecordManager records = new CallRecordManager(null);
        for (CallEndReason reason : CallEndReason.values()) {
            // Only toErrorCode is used here, so the manager is built with null.
            actual.append(reason).append('=').append(records.toErrorCode(reason)).append(' ');
        }
        assertEquals(expected, actual.toString());
    }
}
