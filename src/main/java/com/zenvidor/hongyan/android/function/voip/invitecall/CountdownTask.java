/*
 * Runs the invite countdown one tick per second. At zero it shows a no-response toast unless a
 * response was flagged, then resets the controller to idle.
 */
package com.zenvidor.hongyan.android.function.voip.invitecall;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.StringUtils2;
import com.zenvidor.hongyan.android.utils.ToastUtils;

class CountdownTask implements Runnable {
  final InviteCallController owner;

  CountdownTask(InviteCallController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // With countdown N, the immediate first tick shows N-1, and the value reaches zero after N-1
    // more seconds.
    owner.countdown--;
    if (owner.countdown == 0) {
      // Timer completed
      if (!owner.responded) {
        ToastUtils.showToastRes(R.string.title_voip_invitecall_noresponse);
      }
      owner.updateInviteState(false);
      return;
    }
    // Seconds are converted to milliseconds for formatDuration.
    String countdownStr = StringUtils2.formatDuration(owner.countdown * 1000);
    owner.countdownView.setText(countdownStr);
    // Call yourself again
    InviteCallController.handler.postDelayed(this, 1000);
  }
}
