// Stand-in for the IM SDK's IRealTimeLocationStateListener (written from the app's calls; not the vendor's code).
package io.rong.imkit.plugin.location;

import java.util.List;

public interface IRealTimeLocationStateListener {
    void onParticipantChanged(List<String> userIdList);

    void onErrorException();
}
