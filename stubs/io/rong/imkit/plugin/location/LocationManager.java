// Stand-in for the IM SDK's location LocationManager (written from the app's calls; not the vendor's code):
// joining a conversation's real-time location sharing.
package io.rong.imkit.plugin.location;

import io.rong.imlib.RongIMClient;

public class LocationManager {
    private static final LocationManager instance = new LocationManager();

    public static LocationManager getInstance() {
        return instance;
    }

    /** 0 joined, 1 not connected. */
    public int joinLocationSharing() {
        return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED ? 0 : 1;
    }
}
