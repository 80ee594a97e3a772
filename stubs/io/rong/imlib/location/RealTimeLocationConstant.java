// Stand-in for the IM SDK's RealTimeLocationConstant (written from the app's calls; not the vendor's code).
package io.rong.imlib.location;

public class RealTimeLocationConstant {

    public enum RealTimeLocationStatus {
        RC_REAL_TIME_LOCATION_STATUS_IDLE,
        RC_REAL_TIME_LOCATION_STATUS_INCOMING,
        RC_REAL_TIME_LOCATION_STATUS_OUTGOING,
        RC_REAL_TIME_LOCATION_STATUS_CONNECTED
    }
}
