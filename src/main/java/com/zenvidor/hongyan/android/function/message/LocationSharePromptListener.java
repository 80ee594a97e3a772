/*
 * Handles the confirm button of the prompt for joining an incoming real-time location share. It
 * tries to join and branches on the returned status. Status 0 opens the map screen with the
 * fragment's participants. Statuses 1 and 2 show the toast strings rc_network_exception and
 * rc_location_sharing_exceed_max. Any other status does nothing. The fragment is reached through
 * the click listener's callback, since this class keeps no fragment reference of its own.
 */
package com.zenvidor.hongyan.android.function.message;

import android.content.Intent;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;

import io.rong.imkit.plugin.location.AMapRealTimeActivity;
import io.rong.imkit.plugin.location.LocationManager;
import io.rong.imkit.utilities.PromptPopupDialog;

import java.util.ArrayList;

class LocationSharePromptListener implements PromptPopupDialog.OnPromptButtonClickedListener {
    final RealTimeLocationClickListener clickListener;

    LocationSharePromptListener(RealTimeLocationClickListener realTimeLocationClickListener) {
        this.clickListener = realTimeLocationClickListener;
    }

    @Override
    public void onPositiveButtonClicked() {
        int status = LocationManager.getInstance().joinLocationSharing();
        Intent intent;
        if (status == 0) {
            intent = new Intent(this.clickListener.callback.fragment.getActivity(), AMapRealTimeActivity.class);
            if (this.clickListener.callback.fragment.participants != null) {
                intent.putStringArrayListExtra("participants", (ArrayList) this.clickListener.callback.fragment.participants);
            }
            this.clickListener.callback.fragment.startActivity(intent);
        } else if (status == 1) {
            Toast.makeText(this.clickListener.callback.fragment.getActivity(), R.string.rc_network_exception, Toast.LENGTH_SHORT).show();
        } else if (status == 2) {
            Toast.makeText(this.clickListener.callback.fragment.getActivity(), R.string.rc_location_sharing_exceed_max, Toast.LENGTH_SHORT).show();
        }
    }
}
